/*
 * Gson-mapped media item pairing its id with an attachment id, plus media and device types as raw
 * strings.
 */
package com.welleno.android.core.data.model.remote.app

import com.google.gson.annotations.SerializedName

data class MediaItemResource(
    @SerializedName("id") var id: String? = null,
    @SerializedName("attachment_id") var attachmentId: String? = null,
    @SerializedName("media_type") var mediaType: String? = null,
    @SerializedName("device_type") var deviceType: String? = null
)
