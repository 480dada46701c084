/*
 * Gson-mapped body for composing a feed preview, bundling optional text, markdown, media, video,
 * link, attachment and live-data parts.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so Kotlin emits a no-arg constructor that Gson
 * can use when deserializing.
 */
data class FeedPreviewComposeResource(
    @SerializedName("title") var title: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("markdown_text") var markdownText: String? = null,
    @SerializedName("media") var media: List<String>? = null,
    @SerializedName("video") var video: FeedPreviewVideo? = null,
    @SerializedName("link") var link: FeedPreviewLink? = null,
    @SerializedName("attachments") var attachments: List<String>? = null,
    @SerializedName("live_data") var liveData: FeedPreviewLiveData? = null,
)
