/*
 * Maps the startup JSON response onto one Gson data class. It gathers the account, organisation,
 * conversations, feed post types, notification centre, counts, and the next unread mandatory read
 * and outstanding survey. Every field except pollingId is nullable, so callers must handle absent
 * sections.
 */
package com.welleno.android.core.data.model.remote.startup

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.feed.PostTypesResource
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource
import com.welleno.android.core.data.model.remote.registration.OrganisationResource
import com.welleno.android.core.data.model.remote.survey.SurveyResource

/**
 * Each SerializedName ties a snake_case JSON key to its property, for example has_scheduled_events
 * to hasScheduledEvents. A missing key leaves nullable counts such as outstandingSurveysCount null
 * rather than 0, so an absent value stays distinct from zero.
 */
data class StartupResource(
    @SerializedName("polling_id")
    val pollingId: String,
    @SerializedName("account")
    val account: AccountResource?,
    @SerializedName("organisation")
    val organisation: OrganisationResource?,
    @SerializedName("conversations")
    val conversations: StartupConversationsResource?,
    @SerializedName("feed_post_types")
    val feedPostTypes: PostTypesResource?,
    @SerializedName("notification_centre")
    val notificationCenter: NotificationCenterResource?,
    @SerializedName("has_scheduled_events")
    val hasScheduledEvents: Boolean?,
    @SerializedName("unread_mandatory_reads")
    val unreadMandatoryReads: Int?,
    @SerializedName("outstanding_surveys_count")
    val outstandingSurveysCount: Int?,
    @SerializedName("latest_unread_mandatory_read")
    val latestUnreadMandatoryRead: FolderResource?,

    @SerializedName("next_outstanding_survey")
    val nextOutstandingSurvey: SurveyResource?,
)
