package com.welleno.android.core.data.model.ui.feed

import android.net.Uri

/** A photo or video attached to the post being written. */
sealed class ShareBoxMediaAttachment {
    abstract val attachmentId: String
    abstract val width: Float?
    abstract val height: Float?
    abstract val uri: Uri?
    abstract val fileName: String?
    abstract val fileExt: String?
    abstract val altText: String?
    abstract val caption: String?

    /** Picked on this device and not yet uploaded (it has a local uri). */
    val isLocal: Boolean
        get() = uri != null

    /** The preview attachment's type string. */
    fun externalTypeAsString(): String = if (this is Video) "video" else "image"

    data class Image(
        override val attachmentId: String,
        override val width: Float? = null,
        override val height: Float? = null,
        val imageUrl: String? = null,
        override val uri: Uri? = null,
        override val fileName: String? = null,
        override val fileExt: String? = null,
        override val altText: String? = null,
        override val caption: String? = null,
        val linkUrl: String? = null
    ) : ShareBoxMediaAttachment()

    /** [error] is set when the video failed to upload or process. */
    data class Video(
        override val attachmentId: String,
        override val width: Float? = null,
        override val height: Float? = null,
        override val uri: Uri? = null,
        override val fileName: String? = null,
        override val fileExt: String? = null,
        val error: Boolean? = false,
        override val altText: String? = null,
        override val caption: String? = null
    ) : ShareBoxMediaAttachment()
}
