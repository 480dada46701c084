package app.editor.spans

import app.sync.ConfigManager

/**
 * The URL of an attachment's image: the given image URL when there is one, else the file under the
 * media base URL ("<base>/file/<id>"), or its poster frame for a video.
 */
object ImageUrlResolver {

    @JvmField
    val Companion: ImageUrlResolver = this

    fun build(configManager: ConfigManager, isVideo: Boolean, attachmentId: String?, imageUrl: String?): String {
        if (!imageUrl.isNullOrEmpty()) return imageUrl
        val base = configManager.getImageBaseUrl() + "/file/" + attachmentId
        return if (isVideo) "$base/${attachmentId}poster.0000000.jpg" else base
    }

    fun buildUrl(configManager: ConfigManager, isVideo: Boolean, attachmentId: String?, imageUrl: String?): String =
        build(configManager, isVideo, attachmentId, imageUrl)

    fun buildMediaUrl(configManager: ConfigManager, isVideo: Boolean, attachmentId: String?, imageUrl: String?): String =
        build(configManager, isVideo, attachmentId, imageUrl)

    object MediaUrlBuilder {
        fun buildUrl(configManager: ConfigManager, isVideo: Boolean, attachmentId: String?, imageUrl: String?): String =
            build(configManager, isVideo, attachmentId, imageUrl)
    }
}
