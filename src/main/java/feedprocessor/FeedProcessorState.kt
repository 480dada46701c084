package feedprocessor

import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource

/**
 * Progress of a feed post whose attachments are being uploaded before it is sent: how many
 * attachments and bytes there are and how many are done, whether a video is among them, and the
 * error that stopped it, if any.
 */
class FeedProcessorState(
    val eventId: String,
    var resource: FeedPreviewResource,
    var totalAttachments: Int = 0,
    var uploadedAttachments: Int = 0,
    var totalBytes: Int = 0,
    var totalBytesUploaded: Int = 0,
    var isUploadingVideo: Boolean = false,
    var error: FeedProcessorError = FeedProcessorError.None
) {
    val previewResource: FeedPreviewResource
        get() = resource
}
