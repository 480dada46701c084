package com.welleno.android.core.data.model.remote.notification

import com.google.gson.annotations.SerializedName

/**
 * Marks notifications read at the given time: the listed ones, or every one up to that time when
 * no ids are given.
 */
data class NotificationCentreUpdateResource(
    @SerializedName("read_at")
    val readAt: String,
    @SerializedName("ids")
    val ids: List<String>? = null
)
