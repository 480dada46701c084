/*
 * Describes the two shapes of reaction record that Gson reads from JSON. One is tied to a feed
 * event by event_id and carries a reaction_type. The other is tied to a comment message by
 * message_id and has no reaction type. Every other key maps by @SerializedName to a nullable
 * property.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * Because the class is sealed, a when over a ReactionResource can cover both subclasses without an
 * else branch.
 */
sealed class ReactionResource {
    data class FeedEventReactionResource(
        @SerializedName("user_id") val userId: String,
        @SerializedName("event_id") val eventId: String,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("profile_photo_id") val profilePhotoId: String? = null,
        @SerializedName("job_title") val jobTitle: String? = null,
        @SerializedName("department_name") val departmentName: String? = null,
        @SerializedName("initials") val initials: String? = null,
        @SerializedName("company_name") val companyName: String? = null,
        @SerializedName("reaction_type") val reactionType: String? = null,
    ): ReactionResource()

    /**
     * This is a plain class rather than a data class, so two instances are equal only when they
     * are the same object, and no copy or toString is generated.
     */
    class CommentReactionResource(
        @SerializedName("user_id") val userId: String,
        @SerializedName("message_id") val messageId: String,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("profile_photo_id") val profilePhotoId: String? = null,
        @SerializedName("job_title") val jobTitle: String? = null,
        @SerializedName("department_name") val departmentName: String? = null,
        @SerializedName("initials") val initials: String? = null,
        @SerializedName("company_name") val companyName: String? = null
    ): ReactionResource()
}
