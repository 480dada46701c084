/*
 * Holds the URL of a video in a feed preview, read from the JSON key url.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedPreviewVideo(
    @SerializedName("url")
    var url: String
)
