package app.sync2

import android.content.Context
import android.net.Uri
import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment
import feedprocessor.FeedProcessorError
import feedprocessor.FeedProcessorState
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import upload.UploadItemEntity
import java.io.FileNotFoundException

/*
 * A feed post waiting for its attachments, in the terms the sender reads it by: the stored counts
 * (attachments in all and uploaded, bytes in all and sent, a video among them) seen as what is
 * handled, what remains and how far it has got.
 */

/** All its attachments are uploaded: the post itself can be sent. */
fun FeedProcessorState.getIsHandled(): Boolean = totalAttachments == uploadedAttachments

/** A video is among the attachments and all its bytes are sent. */
val FeedProcessorState.isMediaUploaded: Boolean
    get() = isUploadingVideo && totalBytes > 0 && totalBytesUploaded >= totalBytes

/** How many attachments are up (some progress to show once one is). */
val FeedProcessorState.retryCount: Int
    get() = uploadedAttachments

/** Percent done: by bytes when they are known, else by attachments. */
val FeedProcessorState.progress: Int
    get() = when {
        totalBytes > 0 -> (totalBytesUploaded * 100L / totalBytes).toInt()
        totalAttachments > 0 -> uploadedAttachments * 100 / totalAttachments
        else -> 0
    }

var FeedProcessorState.attachmentCount: Int
    get() = totalAttachments
    set(value) {
        totalAttachments = value
    }

var FeedProcessorState.remaining: Int
    get() = totalAttachments - uploadedAttachments
    set(value) {
        uploadedAttachments = totalAttachments - value
    }

var FeedProcessorState.hasVideo: Boolean
    get() = isUploadingVideo
    set(value) {
        isUploadingVideo = value
    }

val FeedPreviewAttachment.isVideo: Boolean get() = isVideo()

val UploadItemEntity.id: String get() = uploadId

/**
 * Uploads, one by one, the attachments of the post that are still local files (POST upload); each
 * uploaded one takes the server's id (in the post's media and attachment lists too) and counts as
 * uploaded, so once all are up the post is sent. A file gone from the device stops the post with
 * FileNotFound; a failed request marks it NetworkError and fails, so the job tries again, and an
 * upload that then goes through clears that error (the sender sends only states without one).
 */
fun uploadFeedAttachments(repository: FeedEventRepository, eventId: String): Single<Boolean> = Single.fromCallable {
    val dao = repository.feedProcessorStateDao()
    val state = dao.stateBlocking(eventId) ?: return@fromCallable true
    val resource = state.resource
    val attachments = resource.previewAttachments.orEmpty()
    state.totalAttachments = attachments.size
    for (attachment in attachments) {
        val fileUri = attachment.fileUri ?: continue
        val part = try {
            attachmentPart(repository.context, Uri.parse(fileUri), attachment)
        } catch (e: FileNotFoundException) {
            state.error = FeedProcessorError.FileNotFound
            dao.insert(state)
            return@fromCallable false
        }
        val response = try {
            repository.authenticatedService.fileUpload(null, part).blockingFirst()
        } catch (e: RuntimeException) {
            state.error = FeedProcessorError.NetworkError
            dao.insert(state)
            throw e
        }
        val uploadedId = (response.data as? Map<*, *>)?.get("id")?.toString() ?: attachment.id
        repository.uploadItemDao().insert(UploadItemEntity(eventId, attachment.id, uploadedId, fileUri))
        resource.compose.media = resource.compose.media?.map { if (it == attachment.id) uploadedId else it }
        resource.compose.attachments = resource.compose.attachments?.map { if (it == attachment.id) uploadedId else it }
        attachment.id = uploadedId
        attachment.fileUri = null
        state.resource = resource
        state.uploadedAttachments = attachments.count { it.fileUri == null }
        state.error = FeedProcessorError.None
        dao.insert(state)
    }
    true
}

private fun attachmentPart(context: Context, uri: Uri, attachment: FeedPreviewAttachment): MultipartBody.Part {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        ?: throw FileNotFoundException(uri.toString())
    val mimeType = context.contentResolver.getType(uri) ?: if (attachment.isImage()) "image/*" else "application/octet-stream"
    val name = attachment.fileName ?: uri.lastPathSegment ?: "upload"
    return MultipartBody.Part.createFormData("attachment", name, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
}
