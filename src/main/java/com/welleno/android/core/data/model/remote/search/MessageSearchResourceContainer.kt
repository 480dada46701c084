/*
 * Wraps a page of message search hits, read from the results key, together with a nullable hasMore
 * flag.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class MessageSearchResourceContainer(
    @SerializedName("results")
    val messages: List<MessageSearchResource>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean? = null,
)
