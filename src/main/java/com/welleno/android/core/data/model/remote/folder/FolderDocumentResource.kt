/*
 * Gson model of an uploaded file held by a hub item: its name, extension, size, width and height,
 * MIME type, storage bucket and uploader.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * The user_id and app_identity_id keys are still read, but into properties prefixed deprecated;
 * uploader_id is a separate key.
 */
data class FolderDocumentResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("file_ext") val fileExt: String? = null,
    @SerializedName("file_size") val fileSize: Int? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("user_id") val deprecatedUserId: String? = null,
    @SerializedName("bucket_name") val bucketName: String? = null,
    @SerializedName("app_identity_id") val deprecatedAppIdentityId: String? = null,
    @SerializedName("attachment_type") val attachmentType: String? = null,
    @SerializedName("uploader_id") val uploaderId: String? = null
)
