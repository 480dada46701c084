/*
 * Holds a feed item's preview as read from JSON by Gson: a message, an alias id, an image with its
 * pixel size, a document with its name, extension and size, a video URL and a link.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key missing from the JSON leaves its field null.
 */
data class FeedItemPreviewResource(@SerializedName("message") var message: String?,
                                   @SerializedName("alias_id") var aliasId: String?,
                                   @SerializedName("image_url") var imageUrl: String?,
                                   @SerializedName("image_height") var imageHeight: Int?,
                                   @SerializedName("image_width") var imageWidth: Int?,
                                   @SerializedName("document_url") var documentUrl: String?,
                                   @SerializedName("document_filename") var documentFileName: String?,
                                   @SerializedName("document_ext") var documentExt: String?,
                                   @SerializedName("document_size") var documentSize: Int?,
                                   @SerializedName("video_url") var videoUrl: String?,
                                   @SerializedName("link") var link: String?
)
