/*
 * Turns a remote folder service document resource into a local entity that implements Document.
 * Its fileExt and mimeType fields override members of that interface.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderServiceDocumentResource

data class FolderServiceDocument(
    var fileName: String? = null,

    override var fileExt: String? = null,

    var fileSize: Int? = null,

    override var mimeType: String? = null,

    var width: Int? = null,

    var height: Int? = null

) : Document {

    companion object {

        /**
         * Copies each field unchanged, including nulls, and checks no field against mimeType.
         */
        fun from(folderServiceDocument: FolderServiceDocumentResource): FolderServiceDocument =
            FolderServiceDocument(
                fileName = folderServiceDocument.fileName,
                fileExt = folderServiceDocument.fileExt,
                fileSize = folderServiceDocument.fileSize,
                width = folderServiceDocument.width,
                height = folderServiceDocument.height,
                mimeType = folderServiceDocument.mimeType
            )
    }
}
