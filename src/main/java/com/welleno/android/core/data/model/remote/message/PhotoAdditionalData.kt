/*
 * Describes an image or GIF attached to a message, with Gson mapping each field to its snake_case
 * JSON key; only id is required.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

/**
 * Implements AdditionalData, so NewMessage.additionalData can carry it for photo and GIF messages.
 */
data class PhotoAdditionalData(
    @SerializedName("id")
    var id: String,
    @SerializedName("temporary_uri")
    var temporaryUri: String? = null,
    @SerializedName("file_name")
    var fileName: String? = null,
    @SerializedName("file_ext")
    var extension: String? = null,
    @SerializedName("file_size")
    var fileSize: Long? = null,
    @SerializedName("mime_type")
    var mimeType: String? = null,
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("tenor_metadata")
    var tenorMetadata: TenorMetaData? = null
) : AdditionalData
