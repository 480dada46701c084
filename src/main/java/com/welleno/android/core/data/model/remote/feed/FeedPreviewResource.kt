/*
 * Describes a feed post preview exchanged with the API through Gson, mapping snake_case JSON keys
 * onto Kotlin properties. Only eventId and compose have no default, so callers must always supply
 * them. Before a request, prepareForApi clears empty lists inside compose.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedPreviewResource(
    @SerializedName("preview")
    var preview: Boolean = false,
    @SerializedName("is_edit")
    var isEdit: Boolean = false,
    @SerializedName("is_aborted")
    var isAborted: Boolean? = false,
    @SerializedName("is_delivered")
    var isDelivered: Boolean? = false,
    @SerializedName("event_id")
    var eventId: String,
    @SerializedName("alias_id")
    var aliasId: String? = null,
    @SerializedName("story_id")
    var storyId: String? = null,
    @SerializedName("event_type")
    var eventType: String? = null,
    @SerializedName("allow_comments")
    var allowComments: Boolean = false,
    @SerializedName("notify")
    var notify: Boolean = false,
    @SerializedName("user_ids")
    var userIds: List<String>? = null,
    @SerializedName("group_ids")
    var groupIds: List<String>? = null,
    @SerializedName("organisation_ids")
    var organisationIds: List<String>? = null,
    @SerializedName("post_type_id")
    var postTypeId: String? = null,
    @SerializedName("feature_schedule")
    var featureSchedule: PreviewFeatureSchedule? = null,
    @SerializedName("schedule")
    var deliverySchedule: PreviewSchedule? = null,
    @SerializedName("preview_attachments")
    var previewAttachments: List<FeedPreviewAttachment>? = null,
    @SerializedName("compose")
    var compose: FeedPreviewComposeResource
) {
    /**
     * Mutates this object in place and returns the same instance, so the call can be chained into
     * a request. An empty list becomes null, while null and non-empty lists stay as they are:
     * attachments = [] becomes null, but attachments = [a] is kept.
     */
    fun prepareForApi(): FeedPreviewResource {
        // null out all empty lists in the compose section
        if (this.compose.attachments?.isEmpty() == true)
            this.compose.attachments = null

        if (this.compose.media?.isEmpty() == true)
            this.compose.media = null

        // The options are checked only when both liveData and its options are non-null.
        this.compose.liveData?.options?.let {
            if (it.isEmpty()) {
                this.compose.liveData?.options = null
            }
        }

        return this
    }
}
