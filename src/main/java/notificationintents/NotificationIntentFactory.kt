/*
 * Exposes the main screen's intent extra keys as static Java fields. Each value is copied from
 * HomeIntentContract.COMPANION2 when this object is first initialised.
 */
package notificationintents

import launcher.HomeIntentContract

/**
 * The extras the main screen reads from the intent that opens it (set by
 * [HomeIntentContract], e.g. from a notification).
 */
object NotificationIntentFactory {
    /**
     * Every field below is read from this key holder once, at initialisation.
     */
    private val keys = HomeIntentContract.COMPANION2

    @JvmField val EXTRA_TAB: String = keys.extraCurrentTabPosition
    @JvmField val EXTRA_IDS: String = keys.extraIds
    @JvmField val EXTRA_OPEN_MY_DAY: String = keys.extraShouldLaunchMyDay
    @JvmField val EXTRA_OPEN_MANAGER_CHAT: String = keys.extraShouldLaunchManager
    @JvmField val EXTRA_OPEN_PROFILE: String = keys.extraShouldLaunchProfile
    @JvmField val EXTRA_OPEN_HUB: String = keys.extraShouldLaunchHub
    @JvmField val EXTRA_OPEN_CONVERSATION: String = keys.extraShouldLaunchConversation
    @JvmField val EXTRA_INBOX_CONVERSATION: String = keys.extraConversationId
    /**
     * The names here differ from the source keys: content id reads the feed event key, reference
     * id the feed story key, and comment id the message key.
     */
    @JvmField val EXTRA_CONTENT_ID: String = keys.extraFeedEventId
    @JvmField val EXTRA_REFERENCE_ID: String = keys.extraFeedStoryId
    @JvmField val EXTRA_COMMENT_ID: String = keys.extraMessageId
    @JvmField val EXTRA_SURVEY_ID: String = keys.extraSurveyId
    @JvmField val EXTRA_WEB_URI: String = keys.extraWebUri
    /**
     * The open-tracking flag is the launched-from-notification key; the three tracking keys after
     * it are the notification type, resource and method keys.
     */
    @JvmField val EXTRA_TRACK_OPEN: String = keys.extraLaunchedFromNotification
    @JvmField val EXTRA_TRACKING_TYPE: String = keys.extraNotificationType
    @JvmField val EXTRA_TRACKING_ID: String = keys.extraNotificationResource
    @JvmField val EXTRA_TRACKING_SOURCE: String = keys.extraNotificationMethod
}
