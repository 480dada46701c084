/*
 * Gson model carrying a conversation item resource from the "entity" key of a polling payload; it
 * stays null when omitted.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource

data class PollingConversation(
    @SerializedName("entity") var entity: ConversationItemResource? = null
)
