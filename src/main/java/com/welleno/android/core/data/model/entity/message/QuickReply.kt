/*
 * Carries one quick-reply option in the message model, built from its remote resource form.
 */
package com.welleno.android.core.data.model.entity.message

import com.welleno.android.core.data.model.remote.message.QuickReplyResource

data class QuickReply(
    var type: String? = null,
    var label: String? = null,
    var replyText: String? = null,
    var clientAction: String? = null,
) {
    companion object {
        /**
         * Copies the four fields of the resource one-to-one without checking them, so any null in
         * the resource stays null here.
         */
        fun from(quickReplyResource: QuickReplyResource): QuickReply {
            return QuickReply(
                type = quickReplyResource.type,
                label = quickReplyResource.label,
                replyText = quickReplyResource.replyText,
                clientAction = quickReplyResource.clientAction,
            )
        }
    }
}
