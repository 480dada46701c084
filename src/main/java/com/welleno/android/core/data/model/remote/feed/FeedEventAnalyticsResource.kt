/*
 * Gson model of counters for one event, keyed by event_id, with every metric nullable so that
 * absent JSON keys stay null.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * eventId is the only required field, viewPercentage is the only Float metric, and the other
 * metrics are Int counts.
 */
data class FeedEventAnalyticsResource(
    @SerializedName("event_id")
    var eventId: String,

    @SerializedName("click_count")
    var clickCount: Int? = null,

    @SerializedName("comment_count")
    var commentCount: Int? = null,

    @SerializedName("like_count")
    var likeCount: Int? = null,

    @SerializedName("unique_click_count")
    var uniqueClickCount: Int? = null,

    @SerializedName("unique_recipient_count")
    var uniqueRecipientCount: Int? = null,

    @SerializedName("unique_view_count")
    var uniqueViewCount: Int? = null,

    @SerializedName("view_count")
    var viewCount: Int? = null,

    @SerializedName("view_percentage")
    var viewPercentage: Float? = null
)
