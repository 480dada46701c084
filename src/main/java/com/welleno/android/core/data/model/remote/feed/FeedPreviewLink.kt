/*
 * Gson model of a link preview.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedPreviewLink(
    @SerializedName("url") public var url: String? = null,
    @SerializedName("title") public var title: String? = null,
    @SerializedName("description") public var description: String? = null,
    public var imageUrl: String? = null,
    @SerializedName("image_url") public var externalImageUrl: String? = null,
)
