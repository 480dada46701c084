/*
 * Turns a remote MessageSearchResource into the read-only, all-nullable item shown in message
 * search results. The static factory copies most fields directly, unwraps the match list from its
 * holder and uses the app identity when no user is attached.
 */
package com.welleno.android.core.data.model.ui.search

import com.google.gson.JsonElement
import com.welleno.android.core.data.model.remote.search.MessageSearchResource
import com.welleno.android.core.data.model.remote.search.UserSearchResource

data class MessageSearchItem(
    val id: String? = null,
    val conversation: MessageSearchResource.MessageConversation? = null,
    val text: String? = null,
    val additionalData: JsonElement? = null,
    val messageType: String? = null,
    val createdAt: String? = null,
    val user: UserSearchResource? = null,
    val matches: List<Match>? = null,
    val directChat: String? = null
) {
    companion object {
        /**
         * Lets Java callers use MessageSearchItem.from directly, without going through Companion.
         */
        @JvmStatic
        fun from(
            messageSearchResource: MessageSearchResource
        ): MessageSearchItem {
            // Inside with, the bare names on the right resolve to properties of the resource, so
            // each argument reads from it; matches becomes null, not an empty list, when the
            // holder's value is null.
            return with(messageSearchResource) {
                MessageSearchItem(
                    id = id,
                    conversation = conversation,
                    additionalData = additionalData,
                    text = text,
                    messageType = messageType,
                    createdAt = createdAt,
                    matches = matches.value?.let { Match.from(it) },
                    // Falls back to the app identity when no user is attached
                    user = user ?: appIdentity,
                    directChat = directChat
                )
            }
        }
    }
}
