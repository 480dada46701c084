/*
 * Carries display fields for a conversation shown in a notification and implements
 * ConversationInfo. The id is the only required value, and every other field, including each
 * mutable ConversationInfo override, defaults to null.
 */
package com.welleno.android.core.data.model.ui.notification

import app.conversation.ConversationInfo
import app.conversation.Recipient

data class NotificationConversation(
    val id: String,
    val description: String? = null,
    val subject: String? = null,
    val photoUrl: String? = null,
    val initials: String? = null,
    override var type: String? = null,
    override var isRestricted: Boolean? = null,
    override var conversationPermissions: List<String>? = null,
    override var state: String? = null,
    override var recipient: Recipient? = null
) : ConversationInfo {
    /**
     * isChannel returns whatever hasGroup reports, so any change to how hasGroup decides also
     * changes channel detection here.
     */
    override fun isChannel() = hasGroup()
}
