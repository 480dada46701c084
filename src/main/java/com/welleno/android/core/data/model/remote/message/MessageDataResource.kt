/*
 * Describes one message as it arrives from the remote API, for JSON mapping with Gson. Each
 * property is read from and written to the JSON key named in its SerializedName annotation. The
 * two identifiers default to empty strings, and every other property is wrapped in Option and
 * defaults to None. The class's one method classifies the message by its entity type.
 */
package com.welleno.android.core.data.model.remote.message

import app.option.Option
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.ReactionResource

/**
 * Every parameter has a default value, so Kotlin also generates a no-argument constructor. The
 * properties are var, so each one can be reassigned after construction.
 */
data class MessageDataResource(
    @SerializedName("conversation_id")
    var conversationId: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("is_mentioned")
    var isIsMentioned: Option<Boolean> = Option.None(),
    @SerializedName("text")
    var text: Option<String> = Option.None(),
    @SerializedName("additional_data")
    var additionalData: Option<JsonElement> = Option.None(),
    @SerializedName("quick_replies")
    var quickReplies: Option<List<QuickReplyResource>> = Option.None(),
    @SerializedName("message_type")
    var messageType: Option<String> = Option.None(),
    @SerializedName("created_at")
    var createdAt: Option<String> = Option.None(),
    @SerializedName("updated_at")
    var updatedAt: Option<String> = Option.None(),
    @SerializedName("user_id")
    var userId: Option<String> = Option.None(),
    @SerializedName("app_identity_id")
    var appIdentityId: Option<String> = Option.None(),
    @SerializedName("in_unread_count")
    var isInUnreadCount: Option<Boolean> = Option.None(),
    @SerializedName("highlight")
    var highlight: Option<HighlightMessageResource> = Option.None(),
    @SerializedName("is_edited")
    var isIsEdited: Option<Boolean> = Option.None(),
    @SerializedName("attachment_id")
    var attachmentId: Option<String> = Option.None(),
    @SerializedName("like")
    var like: Option<ReactionResource.CommentReactionResource> = Option.None(),
    @SerializedName("like_count")
    var likeCount: Option<Long> = Option.None(),
    @SerializedName("deleted_by")
    var deletedBy: Option<String> = Option.None(),
    @SerializedName("has_children")
    var hasChildren: Option<Boolean> = Option.None(),
    @SerializedName("parent_message_id")
    var parentMessageId: Option<String> = Option.None(),
    @SerializedName("alias_id")
    var aliasId: Option<String> = Option.None(),
    @SerializedName("child_messages")
    var childMessages: Option<NestedMessageDataResource> = Option.None(),
    @SerializedName("detected_language")
    var detectedLanguage: Option<String> = Option.None(),
    @SerializedName("hash")
    var messageHash: Option<String> = Option.None(),
    @SerializedName("entity_type")
    var entityType: Option<String> = Option.None()
) {
    // The comparison is exact and case-sensitive, so "Entity_Delta" gives false. Only an entity
    // type that holds exactly "entity_delta" gives true.
    fun isEntityDelta(): Boolean = entityType.getOrNull() == "entity_delta"
}
