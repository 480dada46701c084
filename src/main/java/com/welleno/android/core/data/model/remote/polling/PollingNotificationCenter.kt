/*
 * Gson-mapped wrapper for a notification center resource under "entity"; Kotlin callers can only
 * read the field.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource

data class PollingNotificationCenter(
    @SerializedName("entity")
    val entity: NotificationCenterResource? = null
)
