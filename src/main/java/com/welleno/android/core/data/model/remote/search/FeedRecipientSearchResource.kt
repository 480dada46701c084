/*
 * Holds the list of feed recipient search items found under the results key.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedRecipientSearchResource(
    @SerializedName("results") var result : List<FeedRecipientSearchItem>? = null
)
