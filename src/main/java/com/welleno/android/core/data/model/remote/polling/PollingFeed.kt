/*
 * Gson model whose "entity" key holds a nested resource that exposes only the "last_read" value,
 * kept as a string.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingFeed(
    @SerializedName("entity") val entity: PollingFeedItemResource? = null
) {
    data class PollingFeedItemResource(@SerializedName("last_read") val lastRead: String? = null)
}
