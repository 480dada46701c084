/*
 * Models a message and its highlight as a mutable data class, with three factories for building
 * it. The first fills it from a remote MessageDataResource, unwrapping each optional field with
 * orNull and converting timestamps, quick replies and the highlight through their own converters.
 * The second copies a local Message field by field. The third maps a whole API list response
 * through the remote factory.
 */
package com.welleno.android.core.data.model.entity.message

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import org.joda.time.DateTime

data class MessageHighlight(
    var id: String,
    var conversationId: String,
    var isMentioned: Boolean? = false,
    var text: String? = null,
    var additionalData: AdditionalData? = null,
    var quickReplies: List<QuickReply>? = emptyList(),
    var messageType: String? = null,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var userId: String? = null,
    var isConfirmed: Boolean? = true,
    var isError: Boolean? = false,
    var appIdentityId: String? = null,
    var isUnreadCount: Boolean? = false,
    var highlight: Highlight? = null,
    var isEdited: Boolean? = false,
    var isDirty: Boolean? = false,
    var fromPolling: Boolean? = false,
    var attachmentId: String? = null
) {
    /**
     * Sets only the two required ids and leaves every other field at its constructor default; note
     * the parameter order is conversation id first, then message id.
     */
    constructor(defaultConversationId: String, defaultId: String) : this(
        id = defaultId,
        conversationId = defaultConversationId
    )

    /**
     * Gives both required ids empty strings, for callers that need an instance before any data is
     * known.
     */
    constructor() : this(id = "", conversationId = "")

    companion object {

        // Leaves isConfirmed, isError, isDirty and fromPolling at their defaults (true, false,
        // false, false), since the resource does not supply them. A missing quickReplies list
        // becomes an empty list rather than null. The timestamps use let rather than ?.let, so
        // DateTimeConverter.fromTimestamp receives absent values too.
        @JvmStatic fun from(messageDataResource: MessageDataResource): MessageHighlight {
            return MessageHighlight(
                conversationId = messageDataResource.conversationId,
                id = messageDataResource.id,
                isMentioned = messageDataResource.isIsMentioned.orNull(),
                text = messageDataResource.text.orNull(),
                additionalData = messageDataResource.additionalData.orNull()?.let { additionalData ->
                    when {
                        // A JSON null element is kept as its string form instead of
                        // AdditionalData(null); only elements that are none of null, object or
                        // array, such as primitives, reach the else branch and become
                        // AdditionalData(null).
                        additionalData.isJsonNull -> AdditionalData(additionalData.toString())
                        additionalData.isJsonObject -> AdditionalData(additionalData.asJsonObject.toString())
                        additionalData.isJsonArray -> AdditionalData(additionalData.asJsonArray.toString())
                        else -> AdditionalData(null)
                    }
                },
                quickReplies = messageDataResource.quickReplies.orNull()
                    ?.map { QuickReply.from(it) }
                    ?: emptyList(),
                messageType = messageDataResource.messageType.orNull(),
                createdAt = messageDataResource.createdAt.orNull().let { DateTimeConverter.fromTimestamp(it) },
                updatedAt = messageDataResource.updatedAt.orNull().let { DateTimeConverter.fromTimestamp(it) },
                userId = messageDataResource.userId.orNull(),
                appIdentityId = messageDataResource.appIdentityId.orNull(),
                isUnreadCount = messageDataResource.isInUnreadCount.orNull(),
                highlight = messageDataResource.highlight.orNull()?.let { highlightMessageResource ->
                    Highlight.from(
                        highlightMessageResource
                    )
                },
                isEdited = messageDataResource.isIsEdited.orNull(),
                attachmentId = messageDataResource.attachmentId.orNull()
            )
        }

        // Unlike the remote factory, this one also copies the local state flags isConfirmed,
        // isError, isDirty and fromPolling. Nested objects such as additionalData, quickReplies
        // and highlight are assigned by reference, so both instances share them.
        @JvmStatic fun from(message: Message): MessageHighlight {
            return MessageHighlight(
                id = message.id,
                conversationId = message.conversationId,
                isMentioned = message.isMentioned,
                text = message.text,
                additionalData = message.additionalData,
                quickReplies = message.quickReplies,
                messageType = message.messageType,
                createdAt = message.createdAt,
                updatedAt = message.updatedAt,
                userId = message.userId,
                isConfirmed = message.isConfirmed,
                isError = message.isError,
                appIdentityId = message.appIdentityId,
                isUnreadCount = message.isUnreadCount,
                highlight = message.highlight,
                isEdited = message.isEdited,
                isDirty = message.isDirty,
                fromPolling = message.fromPolling,
                attachmentId = message.attachmentId
            )
        }

        // Converts each element of data with the single-resource factory and keeps the original
        // order; an empty data list yields an empty result.
        @JvmStatic fun from(messagesResource: ApiResource<List<MessageDataResource>>): List<MessageHighlight> {
            return messagesResource.data.map { from(it) }
        }
    }
}
