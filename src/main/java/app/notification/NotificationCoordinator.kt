package app.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.r1_2
import analytics.NotificationSettings
import app.branding.BrandingStyler
import app.feed.survey.FeedAcknowledgedSource
import app.feed.survey.FeedCommentSource
import app.feed.survey.FeedDeletedSource
import app.feed.survey.FeedDeliverySource
import app.feed.survey.FeedEditedHandler
import app.feed.survey.FeedLikeHandler
import app.feed.survey.DravaDexHandler
import app.feed.survey.FeedSource
import app.feed.survey.FeedVoteCastHandler
import app.feed.survey.MessageNotifier
import app.feed.survey.MissedContentHandler
import app.feed.survey.MyDayHandler
import app.feed.survey.SurveyNotificationHost
import app.logging.Logger
import app.sync.ConfigManager
import app.sync.ImageUrlBuilder
import app.sync.SyncManager
import app.sync2.SilentRunner
import app.util.isAtLeastOreo
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import com.welleno.android.core.data.work.jobs.download.DownloadNotifier
import com.welleno.android.core.data.work.jobs.upload.UploadNotifier
import com.welleno.android.core.notification.RemoteNotification
import image.ImageLoader
import image.LoadCallback
import io.reactivex.disposables.Disposable
import launcher.NavigationContracts
import java.util.Collections
import java.util.HashMap

class NotificationCoordinator(
        override val context: Context,
        override val brandingService: BrandingStyler,
        override val dataManager: SyncManager,
        override val navigationContracts: NavigationContracts,
        private val configManager: ConfigManager
) : MessageNotifier, MyDayHandler, FeedSource, FeedCommentSource, FeedDeletedSource, FeedLikeHandler, FeedAcknowledgedSource, FeedDeliverySource, FeedEditedHandler, SurveyNotificationHost, FeedVoteCastHandler, DravaDexHandler, MissedContentHandler, SilentRunner {
    override var disposable: Disposable? = null
    override var currentPerson: r1_2? = null
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    override val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
    override val groupedNotifications: MutableMap<String, MutableMap<String, CommentStyleNotification>> = Collections.synchronizedMap(HashMap<String, MutableMap<String, CommentStyleNotification>>())
    override val activeNotifications: MutableList<RemoteNotification> = mutableListOf()
    override val pendingNotifications: MutableList<RemoteNotification> = mutableListOf()
    override val notificationsById: MutableMap<String, RemoteNotification> = Collections.synchronizedMap(HashMap<String, RemoteNotification>())
    override val likedNotifications: MutableList<RemoteNotification> = mutableListOf()
    override val groupedNotificationItems: MutableList<RemoteNotification> = mutableListOf()
    override val stackedNotifications: MutableList<RemoteNotification> = mutableListOf()
    override val bundledNotifications: MutableList<RemoteNotification> = mutableListOf()
    override val queuedNotifications: MutableList<RemoteNotification> = mutableListOf()
    override val deferredNotifications: MutableList<RemoteNotification> = mutableListOf()
    override val heldNotifications: MutableList<RemoteNotification> = mutableListOf()
    override val messageNotifications: MutableMap<String, MessageNotification> = Collections.synchronizedMap(HashMap<String, MessageNotification>())
    private val imageLoader = ImageLoader(context)

    /**
     * Channels are created at construction so they already exist when the first notification is
     * posted on them.
     */
    init {
        createNotificationChannels()
    }

    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        // Channels exist only from Oreo, so on older devices this does nothing.
        if (isAtLeastOreo()) {
            val notificationChannel = notificationManager.getNotificationChannel(channelId)
            // An existing channel is left alone, so any name, importance or light setting the user
            // changed in system settings is kept. Changing an importance below has no effect on
            // devices where the channel already exists.
            if (notificationChannel == null) {
                val channel = NotificationChannel(channelId, channelName, importance)
                channel.enableLights(true)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Reads channel settings that exist only from API 26, so callers must check isAtLeastOreo()
     * first, as syncNotificationSettings does.
     */
    @TargetApi(26)
    private fun channelState(channelId: String): NotificationSettings.ChannelState {
        val channel = notificationManagerCompat.getNotificationChannel(channelId)
        // A channel that does not exist counts as enabled here, while its sound and badge count as
        // disabled. For example, a channel set to IMPORTANCE_NONE that has a sound and allows
        // badges gives (Disabled, Enabled, Enabled).
        val channelState = if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) {
            NotificationSettings.Status.Disabled
        } else {
            NotificationSettings.Status.Enabled
        }
        val soundState = if (channel?.sound != null) {
            NotificationSettings.Status.Enabled
        } else {
            NotificationSettings.Status.Disabled
        }
        val badgeState = if (channel != null && channel.canShowBadge()) {
            NotificationSettings.Status.Enabled
        } else {
            NotificationSettings.Status.Disabled
        }
        return NotificationSettings.ChannelState(channelState, soundState, badgeState)
    }

    private fun createNotificationChannels() {
        // Messages and My Day use the highest importance. Upload and download progress use LOW so
        // progress updates stay quiet.
        createNotificationChannel(messagesChannelId, context.getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_MAX)
        createNotificationChannel(myDayChannelId, context.getString(R.string.notification_channel_myday), NotificationManager.IMPORTANCE_MAX)
        createNotificationChannel(feedPostsChannelId, context.getString(R.string.notification_channel_feedposts), NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(feedCommentsChannelId, context.getString(R.string.notification_channel_feedcomments), NotificationManager.IMPORTANCE_HIGH)
        createNotificationChannel(feedLikesChannelId, context.getString(R.string.notification_channel_feedlikes), NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(feedPostDeletionsChannelId, context.getString(R.string.notification_channel_feedpostdeletions), NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(feedDeliveryChannelId, context.getString(R.string.notification_channel_feeddelivery), NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(feedPostAcknowledgementsChannelId, context.getString(R.string.notification_channel_feedpostacknowledgements), NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(feedRemindersChannelId, context.getString(R.string.notification_channel_feedreminders), NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(surveyChannelId, context.getString(R.string.notification_channel_survey), NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(missedContentChannelId, context.getString(R.string.notification_channel_missedcontent), NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(UploadNotifier.NOTIFICATION_CHANNEL_ID, context.getString(R.string.upload_progress), NotificationManager.IMPORTANCE_LOW)
        createNotificationChannel(DownloadNotifier.NOTIFICATION_CHANNEL_ID, context.getString(R.string.download_progress), NotificationManager.IMPORTANCE_LOW)
    }

    fun clearAllNotifications() {
        // Cancel callbacks run before the maps are cleared, because after clear() they can no
        // longer be reached.
        this.messageNotifications.map { entry -> entry.value.messages?.map { e -> e.value.cancelAction?.invoke() } }
        this.activeNotifications.clear()
        this.groupedNotificationItems.clear()
        this.groupedNotifications.map { entry -> entry.value.map { e -> e.value.cancelAction?.invoke() } }
        this.groupedNotifications.clear()
        this.notificationManagerCompat.cancelAll()
        // Avatars are recycled only after cancelAll() has removed the posted notifications, and
        // before clear() drops the last references to them.
        this.messageNotifications.map { entry -> entry.value.avatar?.recycle() }
        this.messageNotifications.clear()
    }

    fun cancelNotification(remoteNotification: RemoteNotification?) {
        Logger.debug("Canceling notification %s", remoteNotification)
        // Only one conversation is cancelled when isNotificationsEnabled is false and the
        // notification names a non-blank conversation. A null notification, a blank id, or
        // isNotificationsEnabled being true clears everything.
        if (!isNotificationsEnabled && remoteNotification != null && !remoteNotification.conversationId.isBlank()) {
            cancelConversationNotifications(remoteNotification.conversationId)
        } else {
            clearAllNotifications()
        }
    }

    fun cancelConversationNotifications(conversationId: String) {
        // When isNotificationsEnabled is true, the whole notification state is cleared rather than
        // a single conversation.
        if (isNotificationsEnabled) {
            clearAllNotifications()
        } else {
            notificationManagerCompat.cancel(notificationIdFor(conversationId))
            // Cancel callbacks run before remove() so the conversation's messages can still be
            // reached.
            messageNotifications[conversationId]?.messages?.map { it.value.cancelAction?.invoke() }
            messageNotifications.remove(conversationId)
            Logger.debug("conversationMap " + messageNotifications.size)
            // The summary is cancelled only once no conversations remain. Otherwise
            // updateConversationNotification runs with the removed id.
            if (messageNotifications.isEmpty()) {
                notificationManagerCompat.cancel(summaryNotificationId)
            } else {
                updateConversationNotification(conversationId, false, null, null)
            }
        }
    }

    override fun loadAvatar(id: String, force: Boolean, callback: LoadCallback) {
        // Avatars are always requested at ImageSize.SMALL. The force flag is passed through to the
        // loader.
        imageLoader.load(ImageUrlBuilder.build(id, ImageSize.SMALL.size, configManager), force, callback)
    }

    override val notificationUser: NotificationUser
        get() = dataManager.notificationUser

    // Stores the app-wide and per-channel notification state in the user's settings.
    fun syncNotificationSettings() {
        runSilently {
            val settings = dataManager.notificationSettings
            // The app-wide state is stored on every version. Per-channel state is stored only from
            // Oreo, since older versions have no channels.
            settings.notificationsState = if (notificationManagerCompat.areNotificationsEnabled()) NotificationSettings.Status.Enabled else NotificationSettings.Status.Disabled
            if (isAtLeastOreo()) {
                // The map is cleared first so only the channels listed below are stored. The
                // upload and download channels are never recorded.
                settings.notificationChannelsState.clear()
                settings.notificationChannelsState[messagesChannelId] = channelState(messagesChannelId)
                settings.notificationChannelsState[myDayChannelId] = channelState(myDayChannelId)
                settings.notificationChannelsState[feedPostsChannelId] = channelState(feedPostsChannelId)
                settings.notificationChannelsState[feedCommentsChannelId] = channelState(feedCommentsChannelId)
                settings.notificationChannelsState[feedLikesChannelId] = channelState(feedLikesChannelId)
                settings.notificationChannelsState[feedPostDeletionsChannelId] = channelState(feedPostDeletionsChannelId)
                settings.notificationChannelsState[feedDeliveryChannelId] = channelState(feedDeliveryChannelId)
                settings.notificationChannelsState[feedPostAcknowledgementsChannelId] = channelState(feedPostAcknowledgementsChannelId)
                settings.notificationChannelsState[feedRemindersChannelId] = channelState(feedRemindersChannelId)
                settings.notificationChannelsState[missedContentChannelId] = channelState(missedContentChannelId)
                settings.notificationChannelsState[surveyChannelId] = channelState(surveyChannelId)
            }
            dataManager.saveNotificationSettings()
        }
    }

    companion object
}
