package com.welleno.android.core.data.model.remote.notification

import app.option.Option
import com.google.gson.annotations.SerializedName

/**
 * The notification centre's summary: whether any notification is unread.
 */
data class NotificationCenterResource(
    @SerializedName("has_unread")
    val hasUnread: Option<Boolean> = Option.None()
)
