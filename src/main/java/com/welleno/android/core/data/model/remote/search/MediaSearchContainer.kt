package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * The media section of a search reply.
 */
data class MediaSearchContainer(
    @SerializedName("results")
    val media: List<MediaDataResource>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
