/*
 * Attachment payload for a message, with each property tied to a snake_case JSON key through Gson;
 * only the id is required, and every file detail may be null.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class AttachmentAdditionalData(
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
  var mimeType: String? = null
) : AdditionalData
