/*
 * Gson-mapped client version thresholds: integer minimum and recommended levels plus a text
 * minimum OS version, each null when absent.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class ClientVersionResource(
    @SerializedName("minimum")
    val minimum: Int? = null,
    @SerializedName("recommended")
    val recommended: Int? = null,
    @SerializedName("minimum_os_version")
    val minimumOsVersion: String? = null,
)
