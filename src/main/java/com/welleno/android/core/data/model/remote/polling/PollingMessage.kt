/*
 * Gson-mapped message update from polling: the message resource, a position-update flag and the id
 * of the latest story event.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.message.MessageDataResource

/**
 * Every parameter has a default, so Gson can build an instance even when keys are missing.
 */
data class PollingMessage(

    @SerializedName("update_position_date")
    var updatePositionDate: Boolean? = false,

    @SerializedName("latest_story_event_id")
    var latestStoryEventId: String? = null,

    @SerializedName("entity")
    var entity: MessageDataResource? = null
)
