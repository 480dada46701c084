/*
 * Holds one conversation as read from a remote JSON payload: Gson matches each key named in
 * @SerializedName to a property. Every property except id is wrapped in Option and defaults to
 * Option.None(), so a field the payload omits stays distinct from one it supplies. Nested objects
 * for the latest message, the message list, actions and recipient metadata map into their own
 * resource types. Because the class extends Matches, code that works with Matches can also take a
 * conversation.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.ui.search.Matches
import app.option.Option

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson calls before it fills fields from the JSON; any key that the payload lacks therefore keeps
 * its default shown here. Every property is a var except isClosed, so any code holding an instance
 * can reassign the other fields in place. In Kotlin code, a different isClosed value can be set
 * only through copy() or a new instance.
 */
data class ConversationItemResource(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("created_at")
    var createdAt: Option<String> = Option.None(),

    @SerializedName("subject")
    var subject: Option<String> = Option.None(),

    @SerializedName("description")
    var description: Option<String> = Option.None(),

    @SerializedName("profile_photo_id")
    var profilePhotoId: Option<String> = Option.None(),

    @SerializedName("read")
    var isRead: Option<Boolean> = Option.None(),

    @SerializedName("unread")
    var isUnread: Option<Boolean> = Option.None(),

    @SerializedName("important")
    var isImportant: Option<Boolean> = Option.None(),

    @SerializedName("position_date")
    var positionDate: Option<String> = Option.None(),

    @SerializedName("volume_frequency")
    var volumeFrequency: Option<String> = Option.None(),

    @SerializedName("messenger_list")
    var messengerList: Option<String> = Option.None(),

    @SerializedName("first_reply_id")
    var firstReplyId: Option<String> = Option.None(),

    @SerializedName("is_group")
    var isGroup: Option<Boolean> = Option.None(),

    @SerializedName("message_preview")
    var messagePreview: Option<String> = Option.None(),

    @SerializedName("latest_message")
    var latestMessageResource: Option<LatestMessageResource> = Option.None(),

    @SerializedName("messages")
    var messages: Option<List<MessageDataResource>> = Option.None(),

    @SerializedName("archived")
    var archived: Option<Boolean> = Option.None(),

    @SerializedName("unread_messages_count")
    var unreadMessagesCount: Option<Int> = Option.None(),

    @SerializedName("unread_mentions_count")
    var unreadMentionsCount: Option<Int> = Option.None(),

    @SerializedName("updated_at")
    var updatedAt: Option<String> = Option.None(),

    @SerializedName("permissions")
    var permissions: Option<List<String>> = Option.None(),

    @SerializedName("direct_chat")
    var directChat: Option<String> = Option.None(),

    @SerializedName("last_read")
    var lastRead: Option<String> = Option.None(),

    @SerializedName("favourite")
    var isFavourite: Option<Boolean> = Option.None(),

    @SerializedName("actions")
    var actionResources: Option<List<ActionResource>> = Option.None(),

    @SerializedName("state")
    var state: Option<String> = Option.None(),

    @SerializedName("type")
    var type: Option<String> = Option.None(),

    @SerializedName("is_restricted")
    var isRestricted: Option<Boolean> = Option.None(),

    @SerializedName("recipient_metadata")
    var recipientResources: Option<RecipientResource> = Option.None(),

    @SerializedName("is_closed")
    val isClosed: Option<Boolean> = Option.None(),
) : Matches()
