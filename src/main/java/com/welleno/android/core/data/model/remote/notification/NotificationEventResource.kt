package com.welleno.android.core.data.model.remote.notification

import app.option.Option
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource

/**
 * One entry of the notification centre. Absent fields stay None, so a partial update from polling
 * only touches what it carries.
 */
data class NotificationEventResource(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("client_action")
    val clientAction: Option<String> = Option.None(),
    @SerializedName("event_type")
    val eventType: Option<String> = Option.None(),
    @SerializedName("message")
    val message: Option<String> = Option.None(),
    @SerializedName("position_date")
    val positionDate: Option<String> = Option.None(),
    @SerializedName("read_at")
    val readAt: Option<String> = Option.None(),
    @SerializedName("entity_meta")
    val entityMeta: Option<LightweightCreatorResource> = Option.None()
)
