/*
 * Gson reads a feed search response into its list of feed event results and the query text.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.FeedEventResource

data class FeedSearchResource(
    @SerializedName("results")
    val results: List<FeedEventResource>,
    @SerializedName("query")
    val query: String
)
