/*
 * Holds one feed event as read from JSON, with each field mapped to its wire key by
 * SerializedName. Apart from the event id, every field is an Option that stays None when the key
 * is absent. The helper methods read the event type, state and body state, matching each against a
 * fixed literal so that callers need not unwrap those Options themselves.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.message.NestedMessageDataResource
import app.option.Option

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and an empty event has an empty event id with all other fields None. Tags are kept as raw
 * JsonElement values rather than a typed list.
 */
data class FeedEventResource(
    @SerializedName("event_id") val eventId: String = "",
    @SerializedName("story_id") val storyId: Option<String> = Option.None(),
    @SerializedName("user_id") val userId: Option<String> = Option.None(),
    @SerializedName("alias_id") val aliasId: Option<String> = Option.None(),
    @SerializedName("event_type") val eventType: Option<String> = Option.None(),
    @SerializedName("created_at") val createdAt: Option<String> = Option.None(),
    @SerializedName("creator_id") val creatorId: Option<String> = Option.None(),
    @SerializedName("body") val cardBody: Option<String> = Option.None(),
    @SerializedName("is_archived") val isArchived: Option<Boolean> = Option.None(),
    @SerializedName("conversation_id") val conversationId: Option<String> = Option.None(),
    @SerializedName("comment_count") val commentCount: Option<Int> = Option.None(),
    @SerializedName("total_reaction_count") val totalReactionCount: Option<Int> = Option.None(),
    @SerializedName("reaction") val reaction: Option<ReactionResource.FeedEventReactionResource> = Option.None(),
    @SerializedName("reaction_counts") val reactionCounts: Option<Map<String, Int>> = Option.None(),
    @SerializedName("data_type") val dataType: Option<String> = Option.None(),
    @SerializedName("is_archivable") val isArchivable: Option<Boolean> = Option.None(),
    @SerializedName("creator") val creatorMetadata: Option<FeedCreatorMetaDataResource> = Option.None(),
    @SerializedName("tags") val tags: Option<List<JsonElement>> = Option.None(),
    @SerializedName("post_type") val postType: Option<PostTypeResource> = Option.None(),
    @SerializedName("recipients") val recipients: Option<List<String>> = Option.None(),
    @SerializedName("live_data") val liveData: Option<LiveDataResource> = Option.None(),
    @SerializedName("is_deleted") val isDeleted: Option<Boolean> = Option.None(),
    @SerializedName("is_featured") val isFeatured: Option<Boolean> = Option.None(),
    @SerializedName("is_injected") val isInjected: Option<Boolean> = Option.None(),
    @SerializedName("feature_schedule") val featureSchedule: Option<FeatureSchedule> = Option.None(),
    @SerializedName("delivery_schedule") val deliverySchedule: Option<DeliverySchedule> = Option.None(),
    @SerializedName("report_id") val reportId: Option<String> = Option.None(),
    @SerializedName("latest_comments") val latestComments: Option<NestedMessageDataResource> = Option.None(),
    @SerializedName("recipients_text") val recipientsText: Option<String> = Option.None(),
    @SerializedName("follow_status") val followStatus: Option<String> = Option.None(),
    @SerializedName("state") val state: Option<String> = Option.None(),
    @SerializedName("body_state") val bodyState: Option<String> = Option.None(),
    @SerializedName("comments_closed") val commentsClosed: Option<Boolean> = Option.None(),
) {
    // getOrNull turns None into null, and putting the literal on the left keeps the comparison
    // null-safe, so a missing event type gives false. The match is case-sensitive: "Important"
    // returns false.
    fun isImportant(): Boolean {
        return "important" == eventType.getOrNull()
    }

    // isAborted and hasStateDelivered both read the same state field, so at most one of them can
    // be true for a given event, and both are false when state is None.
    fun isAborted(): Boolean {
        return "aborted" == state.getOrNull()
    }

    // True only for the exact string "delivered"; any other state, or no state, returns false.
    fun hasStateDelivered(): Boolean {
        return "delivered" == state.getOrNull()
    }

    // Reads bodyState, a field separate from state, so an event can have state "delivered" and
    // still report a body error here.
    fun hasBodyStateError(): Boolean {
        return "error" == bodyState.getOrNull()
    }
}
