/*
 * Wraps a sender search's mixed results list, which stays null when absent.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedSenderSearchResource(
    @SerializedName("results")
    var result: List<FeedSenderResource>? = null
)
