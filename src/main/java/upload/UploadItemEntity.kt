package upload

/**
 * One file of a feed post being uploaded: which post and attachment it belongs to, the upload's
 * id and the local file.
 */
data class UploadItemEntity(
    val eventId: String,
    val attachmentId: String,
    val uploadId: String,
    val filePath: String
)
