/*
 * Request body pairing a device token with an optional encryption key; device type defaults to
 * android.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName

data class DeviceUpdateResource(
    val token: String,
    @SerializedName("encryption_key")
    val encryptionKey: String?,
    @SerializedName("device_type")
    val deviceType: String = "android"
)
