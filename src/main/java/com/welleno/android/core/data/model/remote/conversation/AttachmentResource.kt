/*
 * Holds the metadata of one attachment, read from JSON by Gson under snake_case keys such as
 * file_ext and mime_type.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

/**
 * Only id has no default; width and height are kept as strings, not numbers.
 */
data class AttachmentResource(
    @SerializedName(value = "id")
    var id: String,

    @SerializedName(value = "file_name")
    var fileName: String? = null,

    @SerializedName(value = "file_ext")
    var extension: String? = null,

    @SerializedName(value = "file_size")
    var fileSize: Long? = null,

    @SerializedName(value = "mime_type")
    var mimeType: String? = null,

    @SerializedName(value = "width")
    var width: String? = null,

    @SerializedName(value = "height")
    var height: String? = null,

    @SerializedName("attachment_type")
    var attachmentType: String? = null
)
