/*
 * Holds one message hit from a search response as Gson-mapped, mutable fields, and subclasses
 * Matches so it can be used wherever a Matches is expected. The conversation, user and app
 * identity come in as nested objects, while additional_data stays an unparsed JsonElement for
 * callers to read.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.search.Matches

data class MessageSearchResource(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("conversation")
    var conversation: MessageConversation? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("additional_data")
    var additionalData: JsonElement? = null,

    @SerializedName("message_type")
    var messageType: String? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("user")
    var user: UserSearchResource? = null,

    @SerializedName("app_identity")
    var appIdentity: UserSearchResource? = null,

    @SerializedName("direct_chat")
    var directChat: String? = null,

) : Matches() {

    /**
     * Describes the conversation that a matched message belongs to; isGroup is nullable but
     * defaults to false, so callers must still handle null.
     */
    data class MessageConversation(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("subject")
        var subject: String? = null,
        @SerializedName("is_group")
        var isGroup: Boolean? = false,
        @SerializedName("profile_photo_id")
        var profilePhotoId: String? = null,
    )
}
