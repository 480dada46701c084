/*
 * Builds the body for sending a new message, which Gson serializes under snake_case keys. Every
 * public factory goes through basicMessage, which trims the text. The photo, GIF and attachment
 * factories then attach their additional data through the private message helper, while
 * hiddenMessage sets the message type afterwards.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

/**
 * Fields are mutable so factories can fill them after construction with apply; no factory here
 * sets mentions, type or attachmentId.
 */
data class NewMessage(
    override var id: String,
    var message: String? = null,
    var mentions: List<String>? = null,
    @SerializedName("message_type")
    var messageType: String? = null,
    @SerializedName("additional_data")
    var additionalData: AdditionalData? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("attachment_id")
    var attachmentId: String? = null,
    @SerializedName("parent_message_id")
    var parentMessageId: String? = null,
    @SerializedName("alias_id")
    var aliasId: String? = null
) : MessageBody {
    companion object {
        fun photoMessage(
            messageId: String,
            message: String,
            photoData: PhotoAdditionalData,
            parentMessageId: String?,
            aliasId: String? = null
        ): NewMessage {
            return message(messageId, photoData, message, parentMessageId, aliasId)
        }

        fun gifMessage(
            messageId: String,
            message: String,
            gifData: PhotoAdditionalData,
            parentMessageId: String?,
            aliasId: String? = null
        ): NewMessage {
            // Builds the same payload as photoMessage; nothing here marks the result as a GIF
            // apart from what gifData holds.
            return message(messageId, gifData, message, parentMessageId, aliasId)
        }

        @JvmStatic
        fun hiddenMessage(
            id: String,
            message: String
        ): NewMessage {
            // Hidden messages are simple messages with the message type as hidden
            return basicMessage(id, message).apply {
                // Set after basicMessage returns, so the text stays trimmed and no parent or alias
                // is attached.
                messageType = "hidden"
            }
        }

        @JvmStatic
        fun basicMessage(
            id: String,
            message: String,
            parentMessageId: String? = null,
            aliasId: String? = null
        ): NewMessage {
            // Only surrounding whitespace is trimmed: "  hi there " is sent as "hi there".
            return NewMessage(id, message.trim(), parentMessageId = parentMessageId, aliasId = aliasId)
        }

        fun attachmentMessage(
            messageId: String,
            message: String,
            attachmentData: AttachmentAdditionalData,
            parentMessageId: String?,
            aliasId: String? = null
        ): NewMessage {
            return message(messageId, attachmentData, message, parentMessageId, aliasId)
        }

        private fun message(
            messageId: String,
            additionalData: AdditionalData?,
            message: String,
            parentMessageId: String?,
            aliasId: String? = null
        ): NewMessage {
            return basicMessage(messageId, message, parentMessageId, aliasId).apply {
                // A null argument leaves additionalData null, giving a plain message.
                this.additionalData = additionalData
            }
        }
    }
}
