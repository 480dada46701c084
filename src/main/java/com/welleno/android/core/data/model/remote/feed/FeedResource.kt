/*
 * Gson-mapped feed payload pairing the last_read marker with its list of feed events.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedResource(
    @SerializedName("last_read")
    val lastRead: String? = null,

    @SerializedName("events")
    val events: List<FeedEventResource> = listOf(),
)
