/*
 * Wraps a conversations response: a polling id plus the list of conversation items.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the defaults shown: an empty polling id and null conversations.
 */
data class ConversationDataResource(
    @SerializedName(value = "polling_id")
    var pollingId : String? = "",

    @SerializedName(value = "conversations")
    var conversationItemResources: List<ConversationItemResource>? = null

)
