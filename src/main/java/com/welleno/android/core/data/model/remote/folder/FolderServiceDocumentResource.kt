/*
 * Gson model of a connected service's document held by a hub item; unlike FolderDocumentResource
 * it has no id, bucket or uploader, only file details.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class FolderServiceDocumentResource(
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("file_ext") val fileExt: String? = null,
    @SerializedName("file_size") val fileSize: Int? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null
)
