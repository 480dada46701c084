/*
 * Describes a partial update to a feed event: every field defaults to None(), and each companion
 * factory wraps only its own fields in Some, so one instance carries one kind of change.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import app.option.Option
import app.option.Option.None
import app.option.Option.Some
import util.isGroupId
import util.isUserId

data class UpdateFeedEventResource(
    @SerializedName("user_ids")
    val userIds: Option<List<String>?> = None(),
    @SerializedName("group_ids")
    val groupIds: Option<List<String>?> = None(),
    @SerializedName("post_type_id")
    val postTypeId: Option<String> = None(),
    @SerializedName("comments_closed")
    val commentsClosed: Option<Boolean?> = None(),
    @SerializedName("feature_schedule")
    val featureSchedule: Option<PreviewFeatureSchedule?> = None(),
    @SerializedName("schedule")
    val deliverySchedule: Option<DeliverySchedule> = None()
) {
    companion object {
        /**
         * Splits one recipient list by isUserId and isGroupId; an ID matching neither is dropped,
         * and a null list yields Some(null) for both fields rather than None.
         */
        fun recipients(recipientIds: List<String>? = null) =
            UpdateFeedEventResource(
                userIds = Some(recipientIds?.filter { it.isUserId() }),
                groupIds = Some(recipientIds?.filter { it.isGroupId() })
            )

        fun postType(postTypeId: String) =
            UpdateFeedEventResource(
                postTypeId = Some(postTypeId)
            )

        /**
         * The argument is nullable, so Some(null) can be set here and in commentsClosed, unlike
         * postType and schedule, which take non-null values.
         */
        fun featureSchedule(featureSchedule: PreviewFeatureSchedule?) = UpdateFeedEventResource(
            featureSchedule = Some(featureSchedule)
        )

        fun schedule(schedule: DeliverySchedule) = UpdateFeedEventResource(
            deliverySchedule = Some(schedule)
        )

        fun commentsClosed(commentsClosed: Boolean?) = UpdateFeedEventResource(
            commentsClosed = Some(commentsClosed)
        )
    }
}
