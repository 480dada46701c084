/*
 * Models a folder's file document with name, extension, size, dimensions, MIME type, storage and
 * uploader fields, filled one to one from the remote resource. It implements Document through
 * fileExt and mimeType, and adds a video check on attachment type.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderDocumentResource

data class FolderDocument (
    var id: String? = null,
    var fileName: String? = null,
    override var fileExt: String? = null,
    var fileSize: Int? = null,
    var width: Int? = null,
    var height: Int? = null,
    override var mimeType: String? = null,
    var deprecatedUserId: String? = null,
    var bucketName: String? = null,
    var deprecatedAppIdentityId: String? = null,
    var attachmentType: String? = null,
    var uploaderId: String? = null
) : Document {
    companion object {
        fun from(folderDocument: FolderDocumentResource): FolderDocument {
            // Arguments are positional in constructor order; swapping same-typed fields such as
            // width and height would still compile.
            return FolderDocument(
                folderDocument.id,
                folderDocument.fileName,
                folderDocument.fileExt,
                folderDocument.fileSize,
                folderDocument.width,
                folderDocument.height,
                folderDocument.mimeType,
                folderDocument.deprecatedUserId,
                folderDocument.bucketName,
                folderDocument.deprecatedAppIdentityId,
                folderDocument.attachmentType,
                folderDocument.uploaderId
            )
        }
    }
    /**
     * Exact, case-sensitive match: "Video" or a null type gives false, whatever mimeType says.
     */
    fun isNativeVideo(): Boolean = attachmentType == "video"
}
