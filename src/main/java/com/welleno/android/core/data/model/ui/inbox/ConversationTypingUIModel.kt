/*
 * Pairs a conversation id with an optional typing name; by default the id is empty and the name is
 * null.
 */
package com.welleno.android.core.data.model.ui.inbox

data class ConversationTypingUIModel(
    val conversationId: String = "",
    val typingName: String? = null
)
