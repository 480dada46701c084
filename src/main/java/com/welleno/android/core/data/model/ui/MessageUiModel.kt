/*
 * Carries one result of loading a conversation's messages to the UI: either success with items, a
 * diff to apply and a scroll target, or a failure with its error.
 */
package com.welleno.android.core.data.model.ui

import androidx.recyclerview.widget.DiffUtil
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.conversation.ConversationInfo

data class MessageUiModel(
    val success: Boolean = false,
    var messages: List<ConversationItem>? = emptyList(),
    var conversation: ConversationInfo? = null,
    val diffResult: DiffUtil.DiffResult? = null,
    val userId: String? = null,
    val error: Throwable? = null,
    val scrollToPosition: Int? = null
) {
    companion object {
        /**
         * Leaves error and conversation null; conversation and messages are vars and can be set
         * afterwards.
         */
        @JvmStatic
        fun success(
            messages: List<ConversationItem>?,
            diffResult: DiffUtil.DiffResult?,
            userId: String?,
            scrollToPosition: Int?
        ) = MessageUiModel(
            success = true,
            messages = messages,
            diffResult = diffResult,
            userId = userId,
            scrollToPosition = scrollToPosition
        )

        /**
         * An error result keeps the default empty message list and has no diff or scroll target.
         */
        @JvmStatic
        fun error(error: Throwable) = MessageUiModel(
            success = false,
            error = error
        )
    }
}
