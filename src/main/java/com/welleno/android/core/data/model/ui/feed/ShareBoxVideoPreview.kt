/*
 * Holds a shared video's link, its id and which hosting service serves it.
 */
package com.welleno.android.core.data.model.ui.feed

data class ShareBoxVideoPreview(var url: String,
                                var videoId: String,
                                var videoType: VideoType) {
    /**
     * Only Vimeo and YouTube are recognized as hosts.
     */
    enum class VideoType() {
        Vimeo,
        YouTube
    }
}
