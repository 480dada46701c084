/*
 * Gson-mapped polling item with id, entity type and event type strings; its data payload stays an
 * untyped JsonElement.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class PollingSequenceData(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("entity_type")
    var entityType: String? = null,

    @SerializedName("event_type")
    var eventType: String? = null,

    @SerializedName("data")
    var data: JsonElement? = null
)
