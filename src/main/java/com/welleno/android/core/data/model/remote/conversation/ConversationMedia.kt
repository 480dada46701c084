/*
 * Links one shared file to its conversation: the sender user, app identity, message id, creation
 * time and the attachment's metadata.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

/**
 * conversationId and attachment have no defaults, so they must be supplied.
 */
data class ConversationMedia(
    @SerializedName(value = "user")
    val user: UserResource? = null,

    @SerializedName(value = "app_identity")
    val appIdentity: String? = null,

    @SerializedName(value = "conversation_id")
    val conversationId: String,

    @SerializedName(value = "message_id")
    val messageId: String? = null,

    @SerializedName(value = "created_at")
    val createdAt: String? = null,

    @SerializedName(value = "attachment")
    val attachment: AttachmentResource
)
