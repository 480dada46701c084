/*
 * Gson-mapped set of colour values kept as raw strings under the listed JSON keys, with each field
 * left null when its key is absent.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so values can be changed after parsing, unlike the val-only version models.
 */
data class Colors(
    @SerializedName("primary") var primary: String? = null,
    @SerializedName("secondary") var secondary: String? = null,
    @SerializedName("accent") var accent: String? = null,
    @SerializedName("desktop_notification_number") var desktopNotificationNumber: String? = null,
    @SerializedName("mobile_selection") var mobileSelection: String? = null,
    @SerializedName("mobile_notification_dot") var mobileNotificationDot: String? = null,
    @SerializedName("mobile_notification_number") var mobileNotificationNumber: String? = null
)
