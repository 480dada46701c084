/*
 * Holds the metadata of one photo in a message, filled by Gson from snake_case JSON keys such as
 * "file_ext", which maps to extension. Every field is nullable and defaults to null, so a missing
 * key leaves that field null.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class PhotoData(
    @SerializedName("id")
    var id: String? = null,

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
)
