/*
 * Models a chat message held on the device and builds or updates it from server message resources.
 * The companion's from overloads create new Message objects from each resource field's value,
 * while patchWith changes an existing one in place, touching only the fields whose wrapper reports
 * them present. Both paths store the additionalData JSON element as a string in AdditionalData,
 * map quick replies and highlights through their own from factories, and turn timestamps into
 * DateTime with DateTimeConverter. Every property is a var, so a patched Message changes under
 * anyone holding a reference to it.
 */
package com.welleno.android.core.data.model.entity.message

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import org.joda.time.DateTime

/**
 * Every property is in the primary constructor, so the generated equals, hashCode and copy also
 * compare and copy local-only flags such as isDirty, fromPolling, isConfirmed and isError.
 */
data class Message(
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
    var attachmentId: String? = null,
    var isSingle: Boolean = false,
    var like: Boolean = false,
    var likeCount: Long? = 0,
    var parentMessageId: String? = null,
    var aliasId: String? = null,
    var deletedBy: String? = null,
    var hasChildren: Boolean = false,
    var detectedLanguage: String? = null,
    var messageHash: String? = null
) {
    /**
     * Takes the conversation id first and the message id second, the reverse of the primary
     * constructor's order, and leaves every other field at its default.
     */
    constructor(
        defaultConversationId: String,
        defaultId: String
    ) : this(id = defaultId, conversationId = defaultConversationId)

    /**
     * Both ids are empty strings, and every other field keeps its default.
     */
    constructor() : this(id = "", conversationId = "")

    /**
     * A present field overwrites the current value even when its value is null, and an absent
     * field keeps the old value. parentMessageId, aliasId, hasChildren, isDirty, isConfirmed,
     * isError, fromPolling and isSingle are never patched. apply returns this same instance.
     */
    fun patchWith(updated: MessageDataResource): Message = apply {
        updated.isIsMentioned.ifPresent {
            isMentioned = it
        }
        updated.text.ifPresent {
            text = it
        }
        updated.additionalData.ifPresent {
            // A JSON null becomes AdditionalData holding that null's text form. Objects and arrays
            // are kept as their serialized JSON, so {"a":1} is stored as the string {"a":1}. A
            // primitive such as "x" becomes AdditionalData(null). A Kotlin null clears the field.
            additionalData = it?.let { jsonElement ->
                if (jsonElement.isJsonNull)
                    AdditionalData(
                        jsonElement.toString()
                    )
                else
                    when {
                        jsonElement.isJsonObject -> AdditionalData(
                            jsonElement.asJsonObject.toString()
                        )
                        jsonElement.isJsonArray -> AdditionalData(
                            jsonElement.asJsonArray.toString()
                        )
                        else -> AdditionalData(null)
                    }
            }
        }
        updated.quickReplies.ifPresent { quickReplies ->
            this.quickReplies = quickReplies?.map {
                QuickReply.from(it)
            }
        }
        updated.messageType.ifPresent {
            messageType = it
        }
        updated.createdAt.ifPresent {
            createdAt = DateTimeConverter.fromTimestamp(it)
        }
        updated.updatedAt.ifPresent {
            updatedAt = DateTimeConverter.fromTimestamp(it)
        }
        updated.userId.ifPresent {
            userId = it
        }
        updated.appIdentityId.ifPresent {
            appIdentityId = it
        }
        updated.isInUnreadCount.ifPresent {
            isUnreadCount = it
        }
        updated.highlight.ifPresent {
            highlight = it?.let { highlightResource ->
                Highlight.from(highlightResource)
            }
        }
        updated.isIsEdited.ifPresent {
            isEdited = it
        }
        updated.attachmentId.ifPresent {
            attachmentId = it
        }
        updated.like.ifPresent {
            // like becomes true for any non-null value, whatever its contents, and a present null
            // makes it false.
            like = it != null
        }
        updated.likeCount.ifPresent {
            likeCount = it
        }
        updated.deletedBy.ifPresent {
            deletedBy = it
        }
        updated.detectedLanguage.ifPresent {
            detectedLanguage = it
        }
        updated.messageHash.ifPresent {
            messageHash = it
        }
    }

    companion object {
        @JvmStatic
        fun from(
            messageDataResource: MessageDataResource,
            isDirty: Boolean = false
        ): Message {
            // Fields read with .value are null when the server sent nothing, except hasChildren,
            // which falls back to false, and like, which is true only for a non-null value.
            // isDirty comes only from the caller and defaults to false.
            return Message(
                conversationId = messageDataResource.conversationId,
                id = messageDataResource.id,
                isMentioned = messageDataResource.isIsMentioned.value,
                text = messageDataResource.text.value,
                additionalData = messageDataResource.additionalData.value?.let { jsonElement ->
                    if (jsonElement.isJsonNull)
                        AdditionalData(
                            jsonElement.toString()
                        )
                    else
                        when {
                            jsonElement.isJsonObject -> AdditionalData(
                                jsonElement.asJsonObject.toString()
                            )
                            jsonElement.isJsonArray -> AdditionalData(
                                jsonElement.asJsonArray.toString()
                            )
                            else -> AdditionalData(null)
                        }
                },
                quickReplies = messageDataResource.quickReplies.value?.map {
                    // When the list is null, the elvis after map stores an empty list instead.
                    QuickReply.from(it)
                } ?: emptyList(),
                messageType = messageDataResource.messageType.value,
                createdAt = DateTimeConverter.fromTimestamp(
                    messageDataResource.createdAt.value
                ),
                updatedAt = DateTimeConverter.fromTimestamp(
                    messageDataResource.updatedAt.value
                ),
                userId = messageDataResource.userId.value,
                appIdentityId = messageDataResource.appIdentityId.value,
                isUnreadCount = messageDataResource.isInUnreadCount.value,
                highlight = messageDataResource.highlight.value?.let {
                    Highlight.from(it)
                },
                isEdited = messageDataResource.isIsEdited.value,
                isDirty = isDirty,
                attachmentId = messageDataResource.attachmentId.value,
                like = messageDataResource.like.value != null,
                likeCount = messageDataResource.likeCount.value,
                parentMessageId = messageDataResource.parentMessageId.value,
                aliasId = messageDataResource.aliasId.value,
                deletedBy = messageDataResource.deletedBy.value,
                hasChildren = messageDataResource.hasChildren.value ?: false,
                messageHash = messageDataResource.messageHash.value,
                detectedLanguage = messageDataResource.detectedLanguage.value
            )
        }

        /**
         * Converts every element of the wrapper's data list, and each result is marked not dirty.
         */
        @JvmStatic
        fun from(messagesResource: ApiResource<List<MessageDataResource>>): List<Message> =
            messagesResource.data.map { from(it, false) }

        fun from(messages: List<MessageDataResource>): List<Message> =
            messages.map { from(it, false) }

        fun from(
            feedEventResource: FeedEventResource
        ): List<Message> {
            // If latestComments or its messages list is null, the result is an empty list. Each
            // message goes through the single-resource overload, so isDirty is false.
            return feedEventResource.latestComments.value?.messages?.map {
                from(it)
            } ?: emptyList()
        }
    }
}
