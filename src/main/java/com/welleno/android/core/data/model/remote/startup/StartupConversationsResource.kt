/*
 * Gson reads the conversations part of the startup response into this class; a missing key leaves
 * either field null.
 */
package com.welleno.android.core.data.model.remote.startup

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource

data class StartupConversationsResource(
    @SerializedName("conversations")
    val conversations: List<ConversationItemResource>?,
    @SerializedName("has_more")
    val hasMore: Boolean?,
)
