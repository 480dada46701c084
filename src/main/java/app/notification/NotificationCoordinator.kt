/*
 * Owns the app's Android notifications. It creates the notification channels when it is built and
 * keeps the in-memory state that each kind of notification needs. Each incoming push is handed to
 * a handler interface's static defaults, with this object passed as the host. Those defaults call
 * back through the overridden getters below to reach the context, the compat manager, channel ids,
 * notification ids, and the list or map that each kind adds to and posts from. Clearing and
 * per-conversation cancelling change those same collections alongside the system tray. Channel
 * state is read back and saved into the user's notification settings on the IO scheduler.
 */
package app.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import analytics.NotificationSettings
import app.branding.BrandingStyler
import app.feed.survey.FeedAcknowledgedSource
import app.feed.survey.FeedCommentSource
import app.feed.survey.FeedDeletedSource
import app.feed.survey.FeedDeliverySource
import app.feed.survey.FeedEditedHandler
import app.feed.survey.FeedLikeHandler
import app.feed.survey.FeedReminderHandler
import app.feed.survey.FeedSource
import app.feed.survey.FeedVoteCastHandler
import app.feed.survey.MessageNotifier
import app.feed.survey.MissedContentHandler
import app.feed.survey.MyDayHandler
import app.feed.survey.SurveyNotificationHost
import logging.Logger
import app.sync.ConfigManager
import app.sync.ImageUrlBuilder
import app.sync.SyncManager
import app.sync2.SilentRunner
import app.util.AndroidVersionKt.isAtLeastOreo
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import com.welleno.android.core.data.work.jobs.download.DownloadNotifier
import com.welleno.android.core.data.work.jobs.upload.UploadNotifier
import com.welleno.android.core.notification.MessagingNotification as RemoteNotification
import com.welleno.android.calderstewart.R
import image.BitmapResult
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import android.app.PendingIntent
import android.graphics.Bitmap
import image.ImageLoader
import image.LoadCallback
import io.reactivex.disposables.Disposable
import launcher.NavigationContracts
import java.util.Collections
import java.util.HashMap

/**
 * Implements every handler interface itself, so one instance is the host for all of them. The
 * constructor dependencies leave only through the overrides below: brandingService via
 * getChannels, navigationContracts via getMessageBuilder, dataManager via getDataManager.
 */
class NotificationCoordinator(
        private val context: Context,
        private val brandingService: BrandingStyler,
        private val dataManager: SyncManager,
        private val navigationContracts: NavigationContracts,
        private val configManager: ConfigManager
) : MessageNotifier, MyDayHandler, FeedSource, FeedCommentSource, FeedDeletedSource, FeedLikeHandler, FeedAcknowledgedSource, FeedDeliverySource, FeedEditedHandler, SurveyNotificationHost, FeedVoteCastHandler, FeedReminderHandler, MissedContentHandler, SilentRunner {
    /**
     * Stored and replaced only through getSyncSubscription and setSyncSubscription. Nothing in
     * this class disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * Holds whatever setCurrentUser last stored and is returned by getCurrentUser. It is null
     * until a handler sets it.
     */
    private var currentPerson: Person? = null
    /**
     * Used to look up and create channels. It must stay declared above the init block: Kotlin runs
     * property initializers and init blocks in source order, and createNotificationChannels needs
     * this value assigned.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Used for cancelling, for the app-wide enabled check in syncNotificationSettings and for the
     * channel reads in channelState. It is also what getStyle returns.
     */
    private val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Returned to FeedCommentSource by getConversationMap. An outer key maps to an inner map of
     * CommentStyleNotification values, whose cancelAction clearAllNotifications runs before
     * emptying it.
     */
    private val groupedNotifications: MutableMap<String, MutableMap<String, CommentStyleNotification>> = Collections.synchronizedMap(HashMap<String, MutableMap<String, CommentStyleNotification>>())
    /**
     * Returned by getPendingFeedNotifications for new feed posts. clearAllNotifications empties
     * it.
     */
    private val activeNotifications: MutableList<RemoteNotification> = mutableListOf()
    /**
     * Returned by getPendingNotifications, the list the delivery handler works on.
     */
    private val pendingNotifications: MutableList<RemoteNotification> = mutableListOf()
    /**
     * The keyed store returned by getLikedNotifications to the like handler.
     */
    private val notificationsById: MutableMap<String, RemoteNotification> = Collections.synchronizedMap(HashMap<String, RemoteNotification>())
    /**
     * Returned by getPendingAcknowledgedNotifications, so it holds acknowledged posts.
     */
    private val likedNotifications: MutableList<RemoteNotification> = mutableListOf()
    /**
     * Returned by getPendingDeletedNotifications for deleted posts. clearAllNotifications empties
     * it.
     */
    private val groupedNotificationItems: MutableList<RemoteNotification> = mutableListOf()
    /**
     * Returned by getNotifications5 to the edited-item handler. It is one of the collections
     * clearAllNotifications leaves untouched.
     */
    private val stackedNotifications: MutableList<RemoteNotification> = mutableListOf()
    /**
     * Returned by getNotifications4 to the survey handler. clearAllNotifications does not empty
     * it.
     */
    private val bundledNotifications: MutableList<RemoteNotification> = mutableListOf()
    /**
     * Returned by getNotifications3 to the vote-cast handler. clearAllNotifications does not empty
     * it.
     */
    private val queuedNotifications: MutableList<RemoteNotification> = mutableListOf()
    /**
     * Returned by getNotifications2 to the reminder handler. clearAllNotifications does not empty
     * it.
     */
    private val deferredNotifications: MutableList<RemoteNotification> = mutableListOf()
    /**
     * Returned by getNotifications to the missed-content handler. clearAllNotifications does not
     * empty it.
     */
    private val heldNotifications: MutableList<RemoteNotification> = mutableListOf()
    /**
     * Chat state keyed by conversation id and returned by getConversations. Each value has a
     * messages map whose cancelAction entries run when cleared, and an avatar bitmap that
     * clearAllNotifications recycles.
     */
    private val messageNotifications: MutableMap<String, MessageNotification> = Collections.synchronizedMap(HashMap<String, MessageNotification>())
    /**
     * Used only by loadAvatar.
     */
    private val imageLoader = ImageLoader(context)

    init {
        // Runs on every construction. Existing channels are skipped, so building a second instance
        // leaves the device's channels as they are.
        createNotificationChannels()
    }

    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        // Channels exist only from Android 8 on; on older versions this method does nothing.
        if (isAtLeastOreo()) {
            val notificationChannel = notificationManager.getNotificationChannel(channelId)
            // Only an absent channel is created. A name or importance changed in
            // createNotificationChannels is therefore not applied by this code to a channel
            // already on the device.
            if (notificationChannel == null) {
                val channel = NotificationChannel(channelId, channelName, importance)
                // Every channel made here has lights enabled; no sound or badge option is set
                // explicitly.
                channel.enableLights(true)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Reduces one channel to three toggles for the settings record. The only caller reaches it
     * behind isAtLeastOreo.
     */
    @TargetApi(26)
    private fun channelState(channelId: String): NotificationSettings.ChannelState {
        // Yields null when no channel with this id exists, and each check below handles that.
        val channel = notificationManagerCompat.getNotificationChannel(channelId)
        // Only importance NONE counts as disabled, so a missing channel reports Enabled here.
        val channelState = if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) {
            NotificationSettings.ToggleState.Disabled
        } else {
            NotificationSettings.ToggleState.Enabled
        }
        // Sound is Enabled only when the channel has a sound set. A missing channel gives
        // Disabled.
        val soundState = if (channel?.sound != null) {
            NotificationSettings.ToggleState.Enabled
        } else {
            NotificationSettings.ToggleState.Disabled
        }
        // Example: a missing channel gives (Enabled, Disabled, Disabled). A LOW-importance channel
        // with no sound and badges allowed gives (Enabled, Disabled, Enabled).
        val badgeState = if (channel != null && channel.canShowBadge()) {
            NotificationSettings.ToggleState.Enabled
        } else {
            NotificationSettings.ToggleState.Disabled
        }
        return NotificationSettings.ChannelState(channelState, soundState, badgeState)
    }

    /**
     * Makes thirteen channels. Most ids come from getters that resolve through a handler's
     * defaults, called with this while the object is still being constructed.
     */
    private fun createNotificationChannels() {
        // Messages and My Day get MAX importance and comments get HIGH, so those channels rank
        // above the DEFAULT feed channels.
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
        // Upload and download channels take their ids from the worker notifiers and use LOW
        // importance. syncNotificationSettings does not report them.
        createNotificationChannel(UploadNotifier.NOTIFICATION_CHANNEL_ID, context.getString(R.string.upload_progress), NotificationManager.IMPORTANCE_LOW)
        createNotificationChannel(DownloadNotifier.COMPANION.channelId(), context.getString(R.string.download_progress), NotificationManager.IMPORTANCE_LOW)
    }

    /**
     * Runs each tracked cancel action, then cancels everything in the tray, then frees avatars and
     * empties the chat and comment state. The pending, like, acknowledged, edited, survey, vote,
     * reminder and missed-content collections keep their entries.
     */
    fun clearAllNotifications() {
        // map is used only for its side effect; the result is discarded. A conversation with null
        // messages is skipped.
        this.messageNotifications.map { entry -> entry.value.messages?.map { e -> e.value.cancelAction?.invoke() } }
        this.activeNotifications.clear()
        this.groupedNotificationItems.clear()
        this.groupedNotifications.map { entry -> entry.value.map { e -> e.value.cancelAction?.invoke() } }
        this.groupedNotifications.clear()
        // Cancels every notification the app has posted, including those whose backing collections
        // are not emptied above.
        this.notificationManagerCompat.cancelAll()
        // Must come before the clear on the next line, which drops the references to the bitmaps.
        // A null avatar is skipped.
        this.messageNotifications.map { entry -> entry.value.avatar?.recycle() }
        this.messageNotifications.clear()
    }

    fun cancelNotification(remoteNotification: RemoteNotification?) {
        Logger.debug("Canceling notification")
        // A null notification or a blank conversationId always falls through to clearing
        // everything. A single conversation is targeted only when isNotificationsEnabled is false.
        if (!isNotificationsEnabled && remoteNotification != null && !remoteNotification.conversationId.isBlank()) {
            cancelConversationNotifications(remoteNotification.conversationId)
        } else {
            clearAllNotifications()
        }
    }

    fun cancelConversationNotifications(conversationId: String) {
        // When isNotificationsEnabled is true, the whole tray and state are cleared instead of one
        // conversation.
        if (isNotificationsEnabled) {
            clearAllNotifications()
        } else {
            // The tray id comes from notificationIdFor, so it is the same int that id maps to
            // everywhere that mapping is used.
            notificationManagerCompat.cancel(notificationIdFor(conversationId))
            // An unknown conversation id gives null here, and the removal is then a no-op.
            messageNotifications[conversationId]?.messages?.map { it.value.cancelAction?.invoke() }
            // Removal must happen before the emptiness check. Example: with one conversation left,
            // it is removed, the map is empty and the summary is cancelled. With two, one remains
            // and the summary is reposted with isRecent false and no new push.
            messageNotifications.remove(conversationId)
            Logger.debug("conversationMap " + messageNotifications.size)
            if (messageNotifications.isEmpty()) {
                notificationManagerCompat.cancel(summaryNotificationId)
            } else {
                updateConversationNotification(conversationId, false, null, null)
            }
        }
    }

    fun loadAvatar(id: String, force: Boolean, callback: LoadCallback) {
        // The id becomes a small-size image URL built with configManager's settings. force goes to
        // the loader unchanged, and the bitmap or failure arrives through the callback.
        imageLoader.load(ImageUrlBuilder.build(id, ImageSize.SMALL.size, configManager), force, callback)
    }

    /**
     * Read from dataManager on every access, not cached. getUser returns this value.
     */
    val notificationUser: NotificationUser?
        get() = dataManager.notificationUser

    // Stores the app-wide and per-channel notification state in the user's settings.
    fun syncNotificationSettings() {
        // The whole update runs through silentRun on Schedulers.io.
        runSilently {
            val settings = dataManager.notificationSettings
            // The app-wide toggle is written on every API level.
            settings.enabledState = if (notificationManagerCompat.areNotificationsEnabled()) NotificationSettings.ToggleState.Enabled else NotificationSettings.ToggleState.Disabled
            if (isAtLeastOreo()) {
                // Cleared first, so the map ends up with exactly the eleven channels below. Below
                // Oreo, old entries stay as they were.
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
            // Saved only after every field above is set.
            dataManager.saveNotificationSettings()
        }
    }

    // ------------------------------------------------------------------ push dispatch
    // What FcmMessagingService hands each kind of push to (MessagingNotification's checks, in its
    // order): each posts through the handler interface of that kind.

    /** A chat message, or the reply the user just sent from a notification. */
    fun removeFromGroup(remoteNotification: RemoteNotification) = MessageNotifier.MessageNotifierDefaults.sendMessageNotification(this, remoteNotification)

    /** A My Day change. */
    fun markDelivered(remoteNotification: RemoteNotification) = MyDayHandler.DefaultImpls.sendNotification(this, remoteNotification)

    /** A new feed post. */
    fun showGroupSummary(remoteNotification: RemoteNotification) = FeedSource.FeedHelper.sendNotification(this, remoteNotification)

    /** A feed post reminder. */
    fun updateBadge(remoteNotification: RemoteNotification) = FeedReminderHandler.DefaultImpls.sendNotification(this, remoteNotification)

    /** A feed post delivery. */
    fun markAsSeen(remoteNotification: RemoteNotification) = FeedDeliverySource.FeedDeliveryHelper.sendNotification(this, remoteNotification)

    /** A comment on a feed post. */
    fun dismissNotification(remoteNotification: RemoteNotification) = FeedCommentSource.FeedCommentHelper.sendCommentNotification(this, remoteNotification)

    /** A like of a feed post. */
    fun sendNotification(remoteNotification: RemoteNotification) = FeedLikeHandler.DefaultImpls.sendNotification(this, remoteNotification)

    /** A deleted feed post. */
    fun markAsRead(remoteNotification: RemoteNotification) = FeedDeletedSource.FeedDeletedHelper.sendNotification(this, remoteNotification)

    /** An acknowledged feed post. */
    fun removeNotification(remoteNotification: RemoteNotification) = FeedAcknowledgedSource.FeedAcknowledgedHelper.sendAcknowledgedNotification(this, remoteNotification)

    /** A changed (edited) item. */
    fun clearNotification(remoteNotification: RemoteNotification) = FeedEditedHandler.DefaultImpls.sendNotification(this, remoteNotification)

    /** A vote cast on a feed poll. */
    fun scheduleNotification(remoteNotification: RemoteNotification) = FeedVoteCastHandler.DefaultImpls.sendNotification(this, remoteNotification)

    /** A new survey. */
    fun dismissSummary(remoteNotification: RemoteNotification) = SurveyNotificationHost.SurveyNotificationHelper.showVoteCastNotification(this, remoteNotification)

    /** Missed content of the feed, a conversation or a folder. */
    fun updateSummary(remoteNotification: RemoteNotification) = MissedContentHandler.DefaultImpls.sendNotification(this, remoteNotification)

    // ------------------------------------------------------------------ the handlers' members

    val summaryNotificationId: Int
        get() = MessageNotifier.MessageNotifierDefaults.getSummaryNotificationId(this)

    /**
     * Maps a conversation id to a tray notification id through MessageNotifier's defaults.
     * cancelConversationNotifications uses it.
     */
    fun notificationIdFor(id: String): Int = MessageNotifier.MessageNotifierDefaults.getNotificationIdFor(this, id)

    /** Reposts (or, with no conversations left, cancels) the chat summary. */
    fun updateConversationNotification(conversationId: String, isRecent: Boolean, oldConversationState: MessageNotification?, remoteNotification: RemoteNotification?) =
            MessageNotifier.MessageNotifierDefaults.`createAndNotifyGroupSummary$default`(this, conversationId, isRecent, oldConversationState, remoteNotification, null, null, 48, null)

    /**
     * Fixes the scheduler to Schedulers.io and leaves the rest to silentRun's defaults.
     */
    private fun runSilently(f: () -> Unit) = silentRun(Schedulers.io(), f)

    /**
     * Each alias reads a handler-overridden id. Here the channelId property is getChannelId below,
     * which gives MessageNotifier's blink channel id. feedDeliveryChannelId and
     * missedContentChannelId need no alias, because their getters below already supply those
     * property names.
     */
    val messagesChannelId: String get() = channelId
    /**
     * channelId12 resolves to getChannelId12, i.e. MyDayHandler's default.
     */
    val myDayChannelId: String get() = channelId12
    val feedPostsChannelId: String get() = feedChannelId
    val feedCommentsChannelId: String get() = feedCommentChannelId
    /**
     * channelId8 resolves to FeedLikeHandler's default.
     */
    val feedLikesChannelId: String get() = channelId8
    val feedPostDeletionsChannelId: String get() = feedDeletedChannelId
    val feedPostAcknowledgementsChannelId: String get() = feedAcknowledgedChannelId
    /**
     * channelId2 resolves to FeedReminderHandler's default.
     */
    val feedRemindersChannelId: String get() = channelId2
    /**
     * channelId4 resolves to the survey helper's getChannelName.
     */
    val surveyChannelId: String get() = channelId4

    // NotificationHost
    override fun getContext(): Context = context
    override fun getDataManager(): SyncManager = dataManager
    override fun getChannels(): BrandingStyler = brandingService
    override fun getUser(): NotificationUser? = notificationUser
    override fun getStyle(): NotificationManagerCompat = notificationManagerCompat
    override fun getMessageBuilder(): NavigationContracts = navigationContracts
    /**
     * Defers to the shared host defaults; this class adds no check of its own.
     */
    override fun canNotify(): Boolean = NotificationHost.Defaults.canNotify(this)
    /**
     * This overload treats notificationId as an image id and flag as force, and routes both to
     * loadAvatar.
     */
    override fun showNotification(notificationId: String, flag: Boolean, callback: LoadCallback) = loadAvatar(notificationId, flag, callback)
    override fun getCurrentUser(): Person? = currentPerson
    /**
     * Overwrites any earlier value; null clears it.
     */
    override fun setCurrentUser(person: Person?) {
        currentPerson = person
    }
    /**
     * Id hashing is left entirely to the host defaults.
     */
    override fun hashId(id: String): Int = NotificationHost.Defaults.hashId(this, id)
    override fun buildCurrentUser(key: String, name: String, bitmap: Bitmap?) = NotificationHost.Defaults.buildCurrentUser(this, key, name, bitmap)

    // MessageNotifier: chat messages
    override fun getConversations(): MutableMap<String, MessageNotification> = messageNotifications
    override fun getSyncSubscription(): Disposable? = disposable
    override fun setSyncSubscription(disposable: Disposable?) {
        this.disposable = disposable
    }
    /**
     * Both photo ids go to sendPhotoNotification; profilePhotoId may be null.
     */
    override fun notifyConversation(conversationPhotoId: String, profilePhotoId: String?, conversationState: MessageNotification, remoteNotification: RemoteNotification) =
            MessageNotifier.MessageNotifierDefaults.sendPhotoNotification(this, conversationPhotoId, profilePhotoId, conversationState, remoteNotification)
    override fun notifyDirectConversation(photoId: String, conversationState: MessageNotification, remoteNotification: RemoteNotification) =
            MessageNotifier.MessageNotifierDefaults.sendProfilePhotoNotification(this, photoId, conversationState, remoteNotification)
    override fun notifyGroupSummary(conversationId: String, isRecent: Boolean, oldConversationState: MessageNotification?, remoteNotification: RemoteNotification?, fromServerBitmapResult: BitmapResult?, clientGeneratedBitmapResult: BitmapResult?) =
            MessageNotifier.MessageNotifierDefaults.postGroupSummary(this, conversationId, isRecent, oldConversationState, remoteNotification, fromServerBitmapResult, clientGeneratedBitmapResult)
    override fun notifyMessage(remoteNotification: RemoteNotification, conversationState: MessageNotification) =
            MessageNotifier.MessageNotifierDefaults.notifyNewMessage(this, remoteNotification, conversationState)
    /**
     * Gives the same value as summaryNotificationId, since both call getSummaryNotificationId.
     */
    override fun getGroupSummaryId(): Int = MessageNotifier.MessageNotifierDefaults.getSummaryNotificationId(this)
    /**
     * messagesChannelId also resolves here, so the messages channel created at start-up uses this
     * id.
     */
    override fun getChannelId(): String = MessageNotifier.MessageNotifierDefaults.getBlinkChannelId(this)
    override fun getGroup(): String = MessageNotifier.MessageNotifierDefaults.getGroupKey(this)
    /**
     * Builds or updates the state for the push's conversation through the MessageNotifier
     * defaults.
     */
    override fun getConversationState(remoteNotification: RemoteNotification): MessageNotification =
            MessageNotifier.MessageNotifierDefaults.updateConversationState(this, remoteNotification)
    override fun getPerson(remoteNotification: RemoteNotification, fromServerSource: BitmapResult?): Person =
            MessageNotifier.MessageNotifierDefaults.createPerson(this, remoteNotification, fromServerSource)
    /**
     * This showNotification overload is told apart from the one at 266 by its parameter types.
     */
    override fun showNotification(remoteNotification: RemoteNotification, conversationState: MessageNotification) =
            MessageNotifier.MessageNotifierDefaults.dispatchNotification(this, remoteNotification, conversationState)

    // MyDayHandler
    override fun getChannelId12(): String = MyDayHandler.DefaultImpls.getChannelId(this)
    override fun getNotificationId11(): Int = MyDayHandler.DefaultImpls.getNotificationId(this)
    /**
     * The content intent for My Day pushes is built by MyDayHandler's default from the push.
     */
    override fun getContentIntent2(notification: RemoteNotification): PendingIntent = MyDayHandler.DefaultImpls.buildContentIntent(this, notification)

    // FeedSource: new posts
    override fun getFeedChannelId(): String = FeedSource.FeedHelper.getChannelId(this)
    override fun getFeedNotificationId(): Int = FeedSource.FeedHelper.getNotificationId(this)
    /**
     * Shares its list with clearAllNotifications, so new-post state is dropped whenever everything
     * is cleared.
     */
    override fun getPendingFeedNotifications(): MutableList<RemoteNotification> = activeNotifications
    /**
     * A null sub text is returned here and for the comment, deleted, acknowledged and delivery
     * kinds.
     */
    override fun getFeedSubText(): String? = null

    // FeedCommentSource
    override fun getFeedCommentChannelId(): String = FeedCommentSource.FeedCommentHelper.getChannelId(this)
    override fun getFeedCommentNotificationId(): Int = FeedCommentSource.FeedCommentHelper.getNotificationId(this)
    /**
     * Shares the comment map whose cancel actions clearAllNotifications runs.
     */
    override fun getConversationMap(): MutableMap<String, MutableMap<String, CommentStyleNotification>> = groupedNotifications
    override fun getFeedCommentSubText(): String? = null

    // FeedDeletedSource
    override fun getFeedDeletedChannelId(): String = FeedDeletedSource.FeedDeletedHelper.getChannelId(this)
    override fun getFeedDeletedNotificationId(): Int = FeedDeletedSource.FeedDeletedHelper.getNotificationId(this)
    /**
     * Shares the deleted-post list that clearAllNotifications empties.
     */
    override fun getPendingDeletedNotifications(): MutableList<RemoteNotification> = groupedNotificationItems
    override fun getFeedDeletedSubText(): String? = null

    // FeedLikeHandler
    override fun getChannelId8(): String = FeedLikeHandler.DefaultImpls.getChannelId(this)
    /**
     * Hands over the synchronized map itself, so the handler's changes show up here directly.
     */
    override fun getLikedNotifications(): MutableMap<String, RemoteNotification> = notificationsById
    override fun getTitle6(): String = FeedLikeHandler.DefaultImpls.getGroupKey(this)

    // FeedAcknowledgedSource
    override fun getFeedAcknowledgedChannelId(): String = FeedAcknowledgedSource.FeedAcknowledgedHelper.getChannelId(this)
    override fun getFeedAcknowledgedNotificationId(): Int = FeedAcknowledgedSource.FeedAcknowledgedHelper.getNotificationId(this)
    /**
     * The acknowledged handler gets likedNotifications, which is not emptied when everything is
     * cleared.
     */
    override fun getPendingAcknowledgedNotifications(): MutableList<RemoteNotification> = likedNotifications
    override fun getFeedAcknowledgedSubText(): String? = null

    // FeedDeliverySource
    override fun getFeedDeliveryChannelId(): String = FeedDeliverySource.FeedDeliveryHelper.getChannelId(this)
    override fun getFeedDeliveryNotificationId(): Int = FeedDeliverySource.FeedDeliveryHelper.getNotificationId(this)
    /**
     * The delivery handler's list, also left intact by clearAllNotifications.
     */
    override fun getPendingNotifications(): MutableList<RemoteNotification> = pendingNotifications
    override fun getSubText(): String? = null

    // FeedEditedHandler
    override fun getChannelId5(): String = FeedEditedHandler.DefaultImpls.getChannelId(this)
    override fun getNotifications5(): MutableList<RemoteNotification> = stackedNotifications
    override fun getNotificationId5(): Int = FeedEditedHandler.DefaultImpls.getNotificationId(this)
    override fun getTitle5(): String = FeedEditedHandler.DefaultImpls.getGroupKey(this)

    // SurveyNotificationHost
    override fun getNotifications4(): MutableList<RemoteNotification> = bundledNotifications
    override fun getChannelId4(): String = SurveyNotificationHost.SurveyNotificationHelper.getChannelName(this)
    override fun getTitle4(): String = SurveyNotificationHost.SurveyNotificationHelper.getGroupKey(this)
    override fun getNotificationId4(): Int = SurveyNotificationHost.SurveyNotificationHelper.getSummaryId(this)
    /**
     * Passes both this and the host argument on to createSurveyIntent.
     */
    override fun createContentIntent(notificationHost: NotificationHost, messagingNotification: RemoteNotification): PendingIntent =
            SurveyNotificationHost.SurveyNotificationHelper.createSurveyIntent(this, notificationHost, messagingNotification)

    // FeedVoteCastHandler
    override fun getChannelId3(): String = FeedVoteCastHandler.DefaultImpls.getChannelId(this)
    /**
     * The vote-cast handler appends to and posts from queuedNotifications.
     */
    override fun getNotifications3(): MutableList<RemoteNotification> = queuedNotifications
    override fun getNotificationId3(): Int = FeedVoteCastHandler.DefaultImpls.getNotificationId(this)
    override fun getTitle3(): String = FeedVoteCastHandler.DefaultImpls.getGroupKey(this)

    // FeedReminderHandler: feed post reminders
    override fun getChannelId2(): String = FeedReminderHandler.DefaultImpls.getChannelId(this)
    /**
     * The reminder handler works on deferredNotifications.
     */
    override fun getNotifications2(): MutableList<RemoteNotification> = deferredNotifications
    override fun getNotificationId2(): Int = FeedReminderHandler.DefaultImpls.getNotificationId(this)
    override fun getTitle2(): String = FeedReminderHandler.DefaultImpls.getGroupKey(this)

    // MissedContentHandler
    override fun getMissedContentChannelId(): String = MissedContentHandler.DefaultImpls.getChannelId(this)
    override fun getContentIntent(notification: RemoteNotification): PendingIntent = MissedContentHandler.DefaultImpls.buildContentIntent(this, notification)
    /**
     * The missed-content handler works on heldNotifications.
     */
    override fun getNotifications(): MutableList<RemoteNotification> = heldNotifications
    override fun getNotificationId(): Int = MissedContentHandler.DefaultImpls.getNotificationId(this)
    override fun getTitle(): String = MissedContentHandler.DefaultImpls.getGroupKey(this)

    // SilentRunner
    override fun silentRun(scheduler: Scheduler, f: () -> Unit) = SilentRunner.SilentRunnerDefaults.silentRun(this, scheduler, f)


    /**
     * Declares nothing. All ids and defaults come from the handler interfaces.
     */
    companion object
}
