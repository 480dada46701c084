/*
 * Carries group ids under group_ids, defaulting to an empty list.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

data class BulkGetGroupsResource(
    @SerializedName("group_ids")
    var groupIds: List<String>? = listOf()
)
