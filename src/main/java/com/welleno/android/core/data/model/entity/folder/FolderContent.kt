/*
 * Converts a possibly null remote folder item into a FolderContent. Each nested page, shortcut,
 * document and service document is mapped by its own from method when present. The id and
 * biometrics flag are copied as they are. isImageOrVideo then reads the mapped document to
 * classify the item.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderContentResource
import com.welleno.android.core.data.model.remote.folder.FolderDocumentResource
import com.welleno.android.core.data.model.remote.folder.FolderPageResource
import com.welleno.android.core.data.model.remote.folder.FolderServiceDocumentResource
import com.welleno.android.core.data.model.remote.folder.FolderShortcutResource

data class FolderContent (
    val id: String,
    val page: FolderPage?,
    val shortcut: FolderShortcut?,
    val document: FolderDocument?,
    val serviceDocument: FolderServiceDocument?,
    var enforceBiometrics: Boolean?
) {
    companion object {
        fun from(folderContent: FolderContentResource?): FolderContent? {
            // A null resource yields null rather than an empty item, so callers must handle a null
            // result; for null, `!==` behaves the same as `!=`.
            return if (folderContent !== null) {
                FolderContent(
                    folderContent.id,
                    folderContent.page?.let { page ->
                        FolderPage.from(
                            page
                        )
                    },
                    folderContent.shortcut?.let { shortcut ->
                        FolderShortcut.from(
                            shortcut
                        )
                    },
                    folderContent.document?.let { document ->
                        FolderDocument.from(
                            document
                        )
                    },
                    folderContent.serviceDocument?.let { serviceDocument ->
                        FolderServiceDocument.from(
                            serviceDocument
                        )
                    },
                    folderContent.enforceBiometrics
                )
            } else {
                null
            }
        }
    }
    /**
     * True only when a document exists and either isImage holds or its attachment type is "video";
     * with no document, both checks compare null to true and give false.
     */
    fun isImageOrVideo() = document?.isImage() == true || document?.isNativeVideo() == true
}
