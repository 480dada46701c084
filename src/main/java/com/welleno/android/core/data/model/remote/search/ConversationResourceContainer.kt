/*
 * Holds one page of conversation search results from JSON results and hasMore; conversations
 * defaults to an empty list.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource

data class ConversationResourceContainer(
    @SerializedName("results")
    val conversations: List<ConversationItemResource>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
