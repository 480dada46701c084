/*
 * Gson maps this request body for creating a conversation, which lists its members as user and
 * group identifiers.
 */
package com.welleno.android.core.data.model.remote.conversation.create

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, giving a no-argument constructor.
 */
data class CreateConversation(
    @field:SerializedName("subject")
    var subject: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("users")
    var users: List<UserIdentifier>? = null,

    @field:SerializedName("groups")
    var groups: List<GroupIdentifier>? = null,

    @field:SerializedName("profile_photo_id")
    var profilePhotoId: String? = null
)
