package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.group.GroupDataResource

/**
 * The groups section of a search reply.
 */
data class GroupSearchResourceContainer(
    @SerializedName("results")
    val groups: List<GroupDataResource>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
