/*
 * Wraps the single event_id string that Gson reads from or writes to JSON.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class AcceptedFeedEventResource(
    @SerializedName("event_id") val eventId: String
)
