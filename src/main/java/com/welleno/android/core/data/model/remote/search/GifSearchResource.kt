package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * One GIF of a GIF search, with its small animated rendition.
 */
data class GifSearchResource(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("nanogif")
    val nanoGif: NanoGif
) {
    /**
     * The rendition's address, its still preview and its size as [width, height].
     */
    data class NanoGif(
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("preview")
        val preview: String? = null,
        @SerializedName("dims")
        val dimensions: List<Int>? = null
    )
}
