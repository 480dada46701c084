/*
 * Maps the JSON keys from and to of a scheduled maintenance window as strings; each stays null
 * when absent.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class ScheduledMaintenanceResource(
    @SerializedName("from")
    val from: String? = null,

    @SerializedName("to")
    val to: String? = null
)
