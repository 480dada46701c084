/*
 * Holds one group as read from the remote API. Gson maps each snake_case JSON key to a property
 * through @SerializedName. Apart from id, every field is wrapped in Option and starts as
 * Option.None(), so a key the payload left out stays distinguishable from a present value. Nested
 * conversations and the connection come in as their own resource types.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName
import app.option.Option

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, letting absent keys keep these defaults.
 */
data class GroupDataResource(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("display_name")
    var displayName: Option<String> = Option.None(),
    @SerializedName("description")
    var description: Option<String> = Option.None(),
    @SerializedName("profile_photo_id")
    var profilePhotoId: Option<String> = Option.None(),
    @SerializedName("is_protected")
    var isProtected: Option<Boolean> = Option.None(),
    @SerializedName("is_organisation")
    var isOrganisation: Option<Boolean> = Option.None(),
    @SerializedName("is_scim_managed")
    var isScimManaged: Option<Boolean> = Option.None(),
    @SerializedName("is_default")
    var isDefault: Option<Boolean> = Option.None(),
    @SerializedName("created_at")
    var createdAt: Option<String> = Option.None(),
    @SerializedName("updated_at")
    var updatedAt: Option<String> = Option.None(),
    @SerializedName("member_count")
    var memberCount: Option<Int> = Option.None(),
    @SerializedName("permissions")
    var permissions: Option<List<String>> = Option.None(),
    @SerializedName("conversations")
    var groupConversationResources: Option<List<GroupConversationResource>> = Option.None(),
    @SerializedName("conversation_count")
    var conversationCount: Option<Int> = Option.None(),
    @SerializedName("admins")
    var admins: Option<List<String>> = Option.None(),
    @SerializedName("initials")
    var initials: Option<String> = Option.None(),
    @SerializedName("connection")
    var connectionResource: Option<ConnectionResource> = Option.None(),
    @SerializedName("feed_posting_restriction")
    var feedPostingRestriction: Option<String> = Option.None()
)
