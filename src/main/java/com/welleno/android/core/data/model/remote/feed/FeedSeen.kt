/*
 * Gson-mapped record of when a feed event was seen.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedSeen(
    @SerializedName("event_id")
    val eventId: String,

    @SerializedName("seen_at")
    val openedAt: String
) {
    /**
     * Compares eventId only, matching hashCode, so records differing just in openedAt are equal
     * and deduplicate in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeedSeen

        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }
}
