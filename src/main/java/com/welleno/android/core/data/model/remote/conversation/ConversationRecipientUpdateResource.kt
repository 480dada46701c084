/*
 * Builds a partial update for one recipient's settings. Each factory sets exactly one field and
 * leaves the other null.
 */
package com.welleno.android.core.data.model.remote.conversation

data class ConversationRecipientUpdateResource(
    val admin: Boolean? = null,
    val state: String? = null,
) {
    companion object {
        @JvmStatic
        fun admin(isAdmin: Boolean) = ConversationRecipientUpdateResource(admin = isAdmin)
        /**
         * Each state factory sets only a fixed state string, so admin stays null in every state
         * update.
         */
        @JvmStatic
        fun active() = ConversationRecipientUpdateResource(state = "active")
        @JvmStatic
        fun archived() = ConversationRecipientUpdateResource(state = "archived")
        @JvmStatic
        fun hidden() = ConversationRecipientUpdateResource(state = "hidden")
    }
}
