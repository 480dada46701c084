/*
 * Gson-mapped wrapper for a notification event resource under "entity"; Kotlin callers can only
 * read the field.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource

data class PollingNotificationEvent(

    @SerializedName("entity")
    val entity: NotificationEventResource? = null
)
