/*
 * Gson model for a polling payload carrying a feed event resource under the "entity" key.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.FeedEventResource

data class PollingFeedEvent(
    @SerializedName("entity") val entity: FeedEventResource? = null
)
