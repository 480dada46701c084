/*
 * Carries a feed's last-read value and the list of events seen, both null unless supplied.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedReadResource(
    @SerializedName("read")
    val lastRead: String? = null,
    @SerializedName("feed_events_seen")
    val events: List<FeedSeen>? = null
)
