/*
 * Hosts the main screen: a bottom navigation bar whose tabs swap root fragments, and one
 * dispatcher that turns navigation events posted on the shared Rx event bus into fragment
 * transactions, dialogs, bottom sheets and browser launches. Launch and new intents (notification
 * extras, share intents, web URIs) are handled once per intent: they open a destination, may pop
 * the back stack to its root entry, then select a tab, and a flag saved across recreation stops
 * the same intent running twice. A back-stack listener keeps the checked tab in step with the top
 * entry and finishes the activity when the stack empties. Subscriptions made in onCreate live in
 * disposables until onDestroy, while the video subscriptions live in lifecycleDisposables from
 * each onResume to the next onPause.
 */
package com.welleno.android.ui.main

import accounts.AccountsFragment
import app.addmember.AddMemberFragment
import addmemberaction.AddMemberAction
import alias.ChooseAliasAction
import alias2.DefaultNavigationAction as AliasSenderAction
import alias2.ChooseAliasFragment
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.preview.PreviewAction as AttachmentAction
import cropper.CropperAction
import cropper.CropperFragment
import app.preview.PdfPreviewFragment as AttachmentFragment
import app.biometrics.BiometricPromptAction as BiometricAuthAction
import app.biometrics.BiometricController
import app.biometrics.BiometricAction as BiometricEvent
import app.biometrics.BiometricProtectAction
import app.biometrics.Mode as BiometricRequest
import app.biometric.BiometricProtectDeviceFragment
import boostpost.BoostPostAction
import app.feed.boost.BoostPostFragment
import channels.ui.ChannelsFragment
import app.chat.ChatRecipientPickerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.ui.FullScreenNoticeAction
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.base.NavigationAction
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.LogoutAction
import com.welleno.android.core.data.model.ui.base.action.LogoutProgressAction
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.ShareBoxLinkNavigationAction
import com.welleno.android.ui.base.BaseActivity
import com.welleno.android.ui.base.BottomSheetContainerFragment
import com.welleno.android.ui.base.BottomSheetHost
import com.welleno.android.ui.base.DeepLinkNavigator
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment
import com.welleno.android.ui.loader.LoaderActivity
import com.welleno.android.ui.search.BasicSearchFragment
import com.welleno.android.ui.share.ShareMessageEvent
import app.util.asBuildConfigApplication as appConfig
import common.formatDateTimeLong
import common.openAppStore
import company.picker.ChooserNavigationAction as ChooseCompanyAction
import company.picker.ChooseCompanyFragment
import contentdetail.ContentDetailAction
import app.feed.conversation.FeedEventDetailFragment as ContentDetailFragment
import app.contentlanguage.ContentLanguageNavigation as ContentLanguageAction
import app.contentlanguage.ContentLanguageFragment
import app.conversation2.ConversationFragment
import app.conversation.detail.ConversationDetailFragment
import app.conversation.members.ConversationMembersFragment
import conversationnotifications.ConversationNotificationSettingsAction
import ui.conversation.notifications.ConversationNotificationSettingsFragment
import app.sync2.RxEventBusProvider
import app.createchannel.CreateChannelAction
import app.createchannel.CreateChannelMembersFragment
import app.createchannel.CreateChannelNamingFragment
import app.chat.ChatRecipientPickerFragment as CreateChatFragment
import app.sync.ConfigManager
import app.sync.SyncManager as DataManager
import app.binding.MainActivityBinding as ActivityMainBinding
import deeplinks.DeepLinks
import departmentpicker.DepartmentPickerNavigationAction as ChooseDepartmentAction
import department.ChooseDepartmentFragment
import directory.DirectoryPagerFragment as DirectoryFragment
import app.directreports.DirectReportsAction
import app.directreports.DirectReportsFragment
import app.dnd.NavigationActionStub as DoNotDisturbAction
import app.dnd.DoNotDisturbFragment
import app.conversation.edit.EditConversationDetailFragment
import ui.groups.edit.EditGroupFragment
import account.edit.NoOpNavigationAction as EditProfileAction
import account.edit.EditProfileFragment
import navigation2.UserNavigationAction as DismissExplainerAction
import app.feed3.FeedPagerFragment as FeedFragment
import feedaudience.ExpandFeedAudienceAction
import feed.audience.ExpandFeedAudienceFragment
import feedusers.FeedUsersAction
import feed.users.FeedAudienceUsersFragment
import help.HelpFragment as FeedbackFragment
import help.FeedbackHost
import feedbacknav.FeedbackAction
import feedevents.FeedEventAnalyticsAction
import feed.analytics.FeedEventAnalyticsFragment
import feedexplainer.FeedExplainerAction
import feedexplainer.FeedExplainerView
import app.pickers.FilterFeedPickerFragment as FeedFiltersFragment
import feeditem.FeedItemAction
import app.feed.conversation.FeedEventDetailFragment as FeedItemFragment
import app.feed.conversation.FeedNavigationAction as FeedPostAction
import feedpost.FeedPostFragment
import feed.picker.FeedRecipientPickerFragment
import app.altefen.feature.FeaturePostAction
import feed.filtered.FilteredFeedEmptyAction as FeedFiltersAction
import feed.filtered.FilteredFeedAction as FeedNavigationAction
import feed.filtered.FilteredFeedPagerFragment
import analytics2.FolderAnalyticsRecorder
import app.folder.FolderClickHandler
import app.forward.ForwardMessageFragment
import calvafen.GalleryAction
import altefen.gallery.GalleryOrganiserFragment
import app.groups.detail.GroupDetailFragment
import app.mirovia.GroupIdAction
import app.mirovia.GroupPrivacyFragment
import app.groups.GroupsFragment
import folder.hub.HubFragment
import hubitems.HubItemAction
import hub.HubAction as SheetAction
import app.ui.fragment.HubSubfolderFragment
import hubwebview.HubWebViewAction
import app.webview.WebViewFragment as HubWebViewFragment
import inbox.InboxFragment
import infosheet.InfoSheetAction
import app.feed.sheets.IconExplainerFragment as InfoSheetFragment
import app.invite.InviteMemberFragment
import app.connectionrequest.InvitePeopleFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import elverix.ChooseJobNavigationAction as ChooseJobAction
import elverix.ChooseJobFragment
import linkedaccounts.LinkedAccountsConnectorAction as LinkAccountAction
import linkedaccounts.ServiceLinkDialog as LinkAccountDialog
import linkedaccounts.LinkedAccountsFragment
import links.OpenLinkAction
import location.DefaultNavigationAction as ChooseLocationAction
import location.ChooseLocationFragment
import zenterel.MandatoryReadsAction
import app.zenterel.MandatoryReadsFragment
import managerpicker.ManagerPickerNavigationAction as ChooseManagerAction
import app.picker2.ChooseManagerFragment
import app.conversation.media.MediaAndDocsFragment
import app.ui.hilt.LightboxFragment as MediaViewerFragment
import app.navigation.host.NavigationHostFragmentAction as NavigationHostAction
import app.navigation.host.NavigationHostFragment
import navigation.AccountsAction
import navigation.BottomSheetAction
import navigation.FragmentAction
import app.navigation.GroupConversationAction as ChannelsAction
import app.navigation.ConversationAction
import navigation.ConversationDetailAction
import navigation.ConversationMembersAction
import navigation.CreateChatAction
import navigation.DeepLinkDestination
import navigation.EditConversationAction
import navigation.EditGroupAction
import navigation.GroupDetailAction
import navigation.GroupsAction
import navigation.HomeReselectedAction
import app.navigation.InviteMemberAction
import navigation.InvitePeopleAction
import app.navigation.ClosableAction
import app.navigation.ShowHubBadgeEvent as LaunchpadBadgeEvent
import navigation.LinkedAccountsAction
import navigation.MediaAndDocsAction
import app.navigation.LightboxAction as MediaViewerAction
import app.navigation.GroupMembersAction as MembersAction
import app.navigation.OpenUrlEvent as OpenExternalUrlAction
import app.navigation.ContactDetailAction as ProfileAction
import navigation.RecipientPickerAction
import app.navigation.HomeAction as RestrictedAction
import app.navigation.ConfirmDismissAction as ReviewAction
import navigation.SettingsAction
import app.navigation.ForwardMessageAction as ShowUsersAction
import app.navigation.ExcludeIdAction
import app.chat.picker.ChatRecipientPickerFragment as ForwardPickerFragment
import navigation.TopSnackAction
import navigation.messageRes
import app.pridelix.FullScreenNoticeFragment
import app.pridelix.UpgradePresenter as NoticePresenter
import app.pridelix.UpgradeNowAction as UpgradeNoticeAction
import app.pridelix.NoticeFragment as UpgradeNoticeFragment
import app.pridelix.UpgradeView
import app.notifications.NotificationFragment
import app.notifications.DefaultNavigationAction as NotificationsAction
import notificationintents.NotificationIntentFactory
import app.notification.NotificationCoordinator as NotificationService
import app.notifications.ui.SimpleNavigationAction as NotificationSettingsAction
import app.notifications.ui.NotificationSettingsFragment
import snooze.SnoozeDialogFragment
import snooze.SnoozeNavigationAction
import org.joda.time.DateTime
import app.feed.explainer.NoOpNavigationAction as PostExplainerAction
import app.feed.explainer.PostForTheFirstTimeView as PostExplainerView
import app.schedulepost.PostSettingsAction as PostOptionAction
import app.schedulepost.PostOptionFragment
import app.schedulepost.SchedulePostAction as PostScheduleAction
import app.schedulepost.SchedulePostFragment as PostScheduleFragment
import postplanner.PostPlannerAction
import app.feed5.ScheduledPostsFragment as PostPlannerFragment
import contactdetail.ContactDetailFragment as ProfileFragment
import profilefield.ProfileFieldAction
import profilefield.ProfileFieldFragment
import app.feed.reactions.ReactionEvent as ReactionsAction
import app.feed.reactions.ReactionsPagerFragment
import reportcontact.ReportContactAction
import reportcontact.ReportContactFragment
import reportcontact.ReportUserNavigationAction as ReportContactSuccessAction
import reportcontact.ReportContactSuccessFragment
import restrictsettings.ConversationRestrictSettingsAction
import conversation.restrict.ConversationRestrictSettingsFragment
import app.sync2.AppReviewEvent as ReviewPromptEvent
import feed.schedule.SchedulePostDetailFragment
import scheduledposts.SchedulePostDetailAction
import app.search3.BasicSearchAction as SearchAction
import app.fragment.SettingsFragment
import altefen.ShareBoxLinkFragment
import app.attachments.ShareBoxNavigationAction as ShareContentAction
import app.attachments.ShareBoxFragment as ShareContentFragment
import app.survey2.SurveyNavigator as SurveyLauncher
import timber.log.Timber
import timezone.TimeZoneAction
import timezone.TimeZoneFragment
import tracking.Analytics
import app.biometric.AuthenticationRequester
import app.ui.language.LanguageNavigationAction as TranslationAction
import app.ui.language.TranslationFragment
import uiextensions.containsFragment
import uiextensions.dismissIfShowing
import userchat.OpenUserChatAction
import userstatus.UserStatusAction
import app.userstatus.UserStatusFragment
import app.ui.model.VideoRequest as PlayVideoAction
import videoplayer.ReleaseVideoAction
import com.welleno.android.ui.main.KeepScreenOnListener as VideoPlayerListener
import app.ui.model.VideoPlayerManager
import app.ui.model.PlayerSession as VideoPlayerReadyEvent
import viewextensions.animateAlpha
import viewextensions.animateVisible
import viewextensions.setViewMargins
import app.tint.setVisibleOrGone
import app.webview.WebViewAction
import app.webview.WebViewFragment
import app.webview.WebViewNavigationAction
import app.garlavik.ExternalServiceWebViewAction
import app.garlavik.ExternalServiceWebViewFragment
import java.util.concurrent.TimeUnit
import app.conversation.edit.EditConversationDetailFragment.Companion as EditConversationDetailFragmentFactory
import reportcontact.ReportContactSuccessFragment.Companion as ReportContactSuccessFragmentFactory
import feed.picker.FeedRecipientPickerFragment.Companion as FeedRecipientPickerFragmentFactory
import app.conversation.members.ConversationMembersFragment.Companion as ConversationMembersFragmentFactory
import app.conversation.detail.ConversationDetailFragment.Companion as ConversationDetailFragmentFactory
import feed.analytics.FeedEventAnalyticsFragment.Companion as FeedEventAnalyticsFragmentFactory
import feed.schedule.SchedulePostDetailFragment.Companion as SchedulePostDetailFragmentFactory
import linkedaccounts.LinkedAccountsFragment.Companion as LinkedAccountsFragmentFactory
import app.invite.InviteMemberFragment.Companion as InviteMemberFragmentFactory
import app.conversation.media.MediaAndDocsFragment.Companion as MediaAndDocsFragmentFactory
import app.notifications.NotificationFragment.Companion as NotificationFragmentFactory
import app.schedulepost.SchedulePostFragment.Companion as PostScheduleFragmentFactory
import app.groups.detail.GroupDetailFragment.Companion as GroupDetailFragmentFactory
import alias2.ChooseAliasFragment.Companion as ChooseAliasFragmentFactory
import app.feed5.ScheduledPostsFragment.Companion as PostPlannerFragmentFactory
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment.Companion as FeaturePostFragmentFactory
import altefen.ShareBoxLinkFragment.Companion as ShareBoxLinkFragmentFactory
import app.preview.PdfPreviewFragment.Companion as AttachmentFragmentFactory
import app.userstatus.UserStatusFragment.Companion as UserStatusFragmentFactory
import ui.groups.edit.EditGroupFragment.Companion as EditGroupFragmentFactory
import app.addmember.AddMemberFragment.Companion as AddMemberFragmentFactory
import channels.ui.ChannelsFragment.Companion as ChannelsFragmentFactory
import help.HelpFragment.Companion as FeedbackFragmentFactory
import altefen.gallery.GalleryOrganiserFragment.Companion as GalleryOrganiserFragmentFactory
import contactdetail.ContactDetailFragment.Companion as ProfileFragmentFactory
import app.groups.members.MembersFragment.Companion as MembersFragmentFactory
import app.webview.WebViewAction.Companion as WebViewActionFactory
import javax.inject.Inject

/**
 * Besides navigation, implements the views for shared text, unread count, upgrade notices and
 * notification permission, plus the folder click handler, feedback host and deep link navigator;
 * the folder handler members below all forward to FolderClickHandler.DefaultImpls with this
 * activity as the handler.
 */
class MainActivity : MainActivityBase(), SharedTextView, UnreadCountView, UpgradeView, RxEventBusProvider,
    FolderClickHandler, FeedbackHost, NotificationPermissionView, DeepLinkNavigator {

    /**
     * Asked to sync notification settings on every resume, once directly and again inside
     * updateSettingsBadge.
     */
    @Inject
    lateinit var notificationService: NotificationService

    /**
     * The JvmName on the getter keeps the property's JVM getter from clashing with the explicit
     * getDataManager() override below, which returns this same instance; the object supplies login
     * and kiosk state, feature switches for the bar, contact lookups, tracking calls and the
     * forced logout.
     */
    @Inject
    @get:JvmName("injectedDataManager") lateinit var dataManager: DataManager

    /**
     * Renamed getter for the same clash reason as dataManager; read for the My Day URL and for
     * deciding whether a link is internal in openLink.
     */
    @Inject
    @get:JvmName("injectedConfigManager") lateinit var configManager: ConfigManager

    /**
     * Attached to this activity in onCreate and detached in onDestroy, in the same order as the
     * unread and notice presenters.
     */
    @Inject
    lateinit var sharePresenter: SharedTextPresenter

    /**
     * Reports back through setUnreadCount; loadUnreadCount is asked once, from refreshUnreadCount
     * at the end of onCreate's subscriptions.
     */
    @Inject
    lateinit var unreadPresenter: UnreadCountPresenter

    /**
     * Its account subscription is renewed on every resume, after the attachView call made in
     * onCreate.
     */
    @Inject
    lateinit var noticePresenter: NoticePresenter

    /**
     * Renamed getter for the same clash reason as dataManager, exposed through
     * getFolderAnalyticsRecorder for the folder handler.
     */
    @Inject
    @get:JvmName("injectedFolderAnalyticsRecorder") lateinit var folderAnalyticsRecorder: FolderAnalyticsRecorder

    /**
     * Opens a survey by id; reached from survey intents, survey deep links and the onboarding
     * survey action.
     */
    @Inject
    lateinit var surveyLauncher: SurveyLauncher

    /**
     * Assigned in onCreate right before setContentView; every view getter below reads through it,
     * so touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Taken from the API client at the start of onCreate; the safe calls in onActivityResult and
     * authenticateBiometrics do nothing while it is null.
     */
    private var biometricController: BiometricController? = null

    /**
     * Holds the bus subscriptions made in onCreate and the contact lookups behind progress
     * dialogs; onDestroy clears it, which disposes what it holds.
     */
    private var disposables = CompositeDisposable()

    /**
     * Non-null once a forced logout has started; logout returns early while it is set, so a burst
     * of LogoutActions starts one logout and launches the loader once.
     */
    private var logoutDisposable: Disposable? = null

    private var handleIntentDisposable: Disposable? = null

    /**
     * The kiosk timeout countdown; disposing it stops both the ticking message and the automatic
     * logout posted on completion, which the Stay logged in button and onDestroy do.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * The top-snack subscription; subscribeSnacks disposes any previous one before replacing it,
     * so one TopSnackAction shows one banner.
     */
    private var snackDisposable: Disposable? = null

    /**
     * True once the current intent has been processed; restored from saved state in onCreate and
     * reset by onNewIntent, so each intent's navigation runs at most once per arrival.
     */
    private var handledIntent = false

    private var pendingResId: Int? = null

    /**
     * Created by the first PlayVideoAction and reused by later ones; paused on pause and on
     * ReleaseVideoAction, released only in onDestroy.
     */
    private var videoPlayerManager: VideoPlayerManager? = null

    /**
     * Video bus subscriptions, added in each onResume and cleared in onPause, so video requests
     * posted while paused are not handled and resumes do not stack duplicate subscribers.
     */
    private var lifecycleDisposables = CompositeDisposable()

    /**
     * The one dialog this activity tracks; showDialog dismisses the previous one before storing a
     * new one, and onDestroy dismisses whatever is left so it does not outlive the window.
     */
    var dialog: AlertDialog? = null
        private set

    private val bottomBar: BottomNavigationView
        get() = binding.bottomNavigation

    private val explainerView: FrameLayout
        get() = binding.explainerView

    /**
     * Top banner container; its top margin follows the status bar inset set in the insets
     * listener, and showSnack shows and hides it.
     */
    private val topSnackbar: FrameLayout
        get() = binding.topsnack.container

    private val topSnackbarText: TextView
        get() = binding.topsnack.topSnackbarText

    /**
     * The content container is also the view that dispatches window insets to its children in
     * onCreate.
     */
    override fun getContainer(): View = binding.contentContainer

    override fun getDataManager(): DataManager = dataManager

    /**
     * Returns the same instance as getDataManager.
     */
    override fun getDataManager2(): DataManager = dataManager

    override fun getConfigManager(): ConfigManager = configManager

    override fun getFolderAnalyticsRecorder(): FolderAnalyticsRecorder = folderAnalyticsRecorder

    /**
     * Every folder handler override from here to requestAuthentication delegates to the
     * interface's DefaultImpls, passing this activity as the handler, so changing folder behaviour
     * means changing those default implementations.
     */
    override fun handleFolderClick(folderAction: hub.FolderClick, enableSearch: Boolean, screenAction: analytics.AnalyticsRepository.ScreenAction.Type, launchBehaviour: app.folder.LaunchBehaviour) =
        FolderClickHandler.DefaultImpls.handleBiometricFolderClick(this, folderAction, enableSearch, screenAction, launchBehaviour)

    override fun openServiceDocument(folderAction: hub.FolderClick, screenAction: analytics.AnalyticsRepository.ScreenAction.Type, launchBehaviour: app.folder.LaunchBehaviour) =
        FolderClickHandler.DefaultImpls.showFolderPreview(this, folderAction, screenAction, launchBehaviour)

    override fun getServiceDocumentPreviewAction(folderAction: hub.FolderClick, trackingProps: Map<String, String>): app.preview.PreviewAction =
        FolderClickHandler.DefaultImpls.buildDocumentPreviewAction(this, folderAction, trackingProps)

    override fun openImagePreview(it: hub.FolderClick, trackingProps: Map<String, String>, launchBehaviour: app.folder.LaunchBehaviour) =
        FolderClickHandler.DefaultImpls.openFolderListing(this, it, trackingProps, launchBehaviour)

    override fun getDefaultPreviewAction(it: hub.FolderClick, trackingProps: Map<String, String>): app.preview.PreviewAction =
        FolderClickHandler.DefaultImpls.buildPdfPreviewAction(this, it, trackingProps)

    override fun launchFragment(launchBehaviour: app.folder.LaunchBehaviour, action: NavigationAction, fragment: () -> Fragment) =
        FolderClickHandler.DefaultImpls.dispatchNavigation(this, launchBehaviour, action, fragment)

    /**
     * Also called by checkBiometrics with the session mode, the branding flag set and empty
     * success and error callbacks.
     */
    override fun requestAuthentication(mode: BiometricRequest, hasBrandingToken: Boolean, onSuccess: (app.biometrics.AuthResult.Success) -> Unit, onError: ((app.biometrics.AuthResult.Error) -> Unit)?) =
        FolderClickHandler.DefaultImpls.authenticate(this, mode, hasBrandingToken, onSuccess, onError)

    /**
     * Opens a hub item by id; used by hub intents, hub deep links, HubItemAction and
     * HubWebViewAction.
     */
    private fun navigateHubItem(activity: MainActivity, itemId: String) =
        FolderClickHandler.DefaultImpls.openFolderById(this, activity, itemId)

    /**
     * Sets up in a fixed order: controller, views, bar menu, first tab, listeners, presenters, bus
     * subscriptions, then the launch intent, so each step finds what it needs already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any subscription so biometric events and activity results already have a
        // controller to reach.
        biometricController = dataManager.apiClient.controller

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The menu must hold its final items before any selectedItemId assignment below, since ids
        // missing from the menu cannot be selected.
        setupBottomBar()

        // A fresh set for this instance's subscriptions, replacing the one created with the field.
        disposables = CompositeDisposable()

        // Saved state wins over the intent's tab extra, which wins over Home.
        val initialTab = defaultTabId(savedInstanceState)

        // Only on first creation; after recreation the fragment manager restores the tab fragments
        // and back stack itself.
        if (savedInstanceState == null) {
            // No item listeners are attached yet, so this only checks the item and selectTab must
            // be called directly to show the fragment.
            bottomBar.selectedItemId = initialTab
            selectTab(initialTab)
            // added at once: left queued, the intent's tab (handleTabIntent) found no tab on the stack and added it again
            supportFragmentManager.executePendingTransactions()
        }

        // Listeners are attached after the first tab is shown, so the assignments above do not
        // trigger selectTab a second time.
        setupNavigationListeners(savedInstanceState == null)

        // Attached after the views exist because their callbacks update the bottom bar and show
        // dialogs.
        sharePresenter.attachView(this)
        unreadPresenter.attachView(this)
        noticePresenter.attachView(this)

        // Registered after the first tab was added at once, so that addition produces no
        // back-stack callback here.
        setupBackStackListener()
        subscribeNavigation()
        subscribeFullScreenNotices()
        subscribeNavigationHosts()
        subscribeBottomSheets()
        subscribeBiometricEvents()
        subscribeReviewPrompts()
        subscribeFeedBadges()
        subscribeLaunchpadBadges()
        subscribeSnacks()
        // Runs last so the unread badge can be set on the fully built bar.
        refreshUnreadCount()

        // Avoid handling the same intent again after the activity is recreated
        handledIntent = savedInstanceState?.getBoolean(DID_HANDLE_INTENT_KEY) ?: false

        // Runs after handledIntent is restored, so a recreated activity skips the intent it
        // already handled, and after the first tab exists, so popToRoot keeps that tab as the root
        // entry.
        handleMainIntent(intent)

        // Let every child of the container receive the insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { view, insets ->
            topSnackbar.setViewMargins(null, insets.systemWindowInsetTop)
            // The inset listener is on the content container, so the cast to ViewGroup holds.
            val group = view as ViewGroup
            var consumed = false
            // Dispatches to every child instead of stopping at the first that consumes, so sibling
            // screens stacked in the container each get the insets.
            for (index in 0 until group.childCount) {
                val child = group.getChildAt(index)
                if (ViewCompat.dispatchApplyWindowInsets(child, insets).isConsumed) {
                    consumed = true
                }
            }
            // Reports consumption when any child consumed, stopping the insets from going further
            // up; otherwise returns them untouched.
            if (consumed) insets.consumeSystemWindowInsets() else insets
        }

        setupWindow()
        requestNotificationPermission()
    }

    /**
     * Re-checks things that may have changed while away: notification settings, the badge helper's
     * hold on the bar, the account notice subscription, video subscriptions, the settings badge
     * and the biometric lock.
     */
    override fun onResume() {
        super.onResume()
        notificationService.syncNotificationSettings()
        // Re-attached on each resume so badges styled later use this activity's bar.
        badgeHelper.attach(bottomBar)
        noticePresenter.subscribeToAccount()
        // Paired with detachVideoPlayer in onPause; the pause clears these subscriptions, so each
        // resume adds exactly one set.
        attachVideoPlayer()
        updateSettingsBadge()
        // Last, so a biometric prompt or protect screen covers a screen that is already attached
        // and badged.
        checkBiometrics()
    }

    /**
     * Pauses playback and drops video subscriptions while the activity is not in front.
     */
    override fun onPause() {
        super.onPause()
        detachVideoPlayer()
    }

    /**
     * Tears down before super: the tracked dialog, the back-press hook, presenters, subscriptions
     * and the shared video player.
     */
    override fun onDestroy() {
        dialog?.dismissIfShowing()
        backPressInterceptor = null
        // Tells the data manager the hosting activity is gone before presenters and streams are
        // torn down.
        dataManager.onActivityDestroyed()
        sharePresenter.detachView()
        unreadPresenter.detachView()
        noticePresenter.detachView()
        // clear disposes every held subscription, including pending contact lookups for chats.
        disposables.clear()
        handleIntentDisposable?.dispose()
        countdownDisposable?.dispose()
        snackDisposable?.dispose()
        // Only place the player is released; onPause merely pauses it.
        videoPlayerManager?.release()
        super.onDestroy()
    }

    /**
     * The biometric controller sees results first, using only the request and result codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        biometricController?.onActivityResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stores the selected tab under the notification intent's tab key, so defaultTabId reads saved
     * state and intent extras with one key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(NotificationIntentFactory.EXTRA_TAB, bottomBar.selectedItemId)

        // Handled intent, to avoid processing it again when the activity is recreated
        outState.putBoolean(DID_HANDLE_INTENT_KEY, handledIntent)
    }

    /**
     * A new intent is always unhandled, even if the previous one was handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handledIntent = false

        handleMainIntent(intent)
    }

    /**
     * Handles the back stack before the default pop: re-checks the tab, lets a one-shot
     * interceptor consume the press, and finishes on the feed root instead of popping it.
     */
    override fun onBackPressed() {
        val manager = supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            // Re-checks the tab for the current top entry first, so the bar is right even when the
            // interceptor consumes the press.
            updateTabs(manager)
            // The interceptor handles one press and is then cleared, so the next press pops
            // normally.
            if (backPressInterceptor?.invoke() == true) {
                backPressInterceptor = null
                return
            }
            val name = manager.getBackStackEntryAt(manager.backStackEntryCount - 1).name
            // Example: with stack [Feed] the top entry is the feed's, so the activity finishes
            // instead of popping to an empty container; with [Feed, Profile] the default pop
            // removes Profile. The name compare ignores case.
            if (FeedFragment.TAG.equals(name, ignoreCase = true)) {
                finish()
                return
            }
        }
        // Also reached with an empty back stack, where the default handling runs.
        super.onBackPressed()
    }

    /**
     * Errors from presenters and chat lookups are only logged, not shown.
     */
    override fun onError(e: Throwable) {
        Timber.e(e, "Error")
    }

    /**
     * Opens the given hub item, or clears the back stack and selects the hub tab
     */
    override fun navigateToHub(tag: String?) {
        if (tag != null) {
            navigateHubItem(this, tag)
        } else {
            popToRoot()
            selectTabById(R.id.action_launchpad)
        }
    }

    /**
     * Opens the given conversation, or clears the back stack and selects the inbox tab
     */
    override fun navigateToInbox(parentId: String?, conversationId: String?) {
        if (parentId != null) {
            openConversation(ConversationAction(parentId))
        } else {
            popToRoot()
            selectTabById(R.id.action_inbox)
        }
    }

    /**
     * A content id opens that post, with the comment id passed through; no id clears the stack to
     * its root entry and selects Home.
     */
    override fun navigateToFeed(contentId: String?, commentId: String?) {
        if (contentId != null) {
            navigateFeedPost(FeedPostAction.EventNavigation(contentId, commentId))
        } else {
            popToRoot()
            selectTabById(R.id.action_home)
        }
    }

    /**
     * A profile id opens that contact through navigateProfile (which itself redirects the user's
     * own id to settings); no id goes straight to settings.
     */
    override fun navigateToProfile(profileId: String?) {
        if (profileId != null) {
            navigateProfile(ProfileAction(ProfileAction.ContactSource.FROM_WEB_URL, profileId, null))
        } else {
            navigateSettings(SettingsAction())
        }
    }

    /**
     * Survey opening is left to the launcher; no fragment is added here and the stack is not
     * reset.
     */
    override fun navigateToSurvey(surveyId: String) {
        surveyLauncher.openSurvey(surveyId)
    }

    /**
     * Opens in an in-app web view with an empty title and no tracking properties.
     */
    override fun openWebView(webUri: Uri) {
        navigateWebView(WebViewActionFactory.create(webUri.toString(), "", emptyMap<String, Any>()))
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Looks up the manager's contact behind a progress dialog; onComplete is called on both the
     * error and success paths before reporting the error or opening the chat.
     */
    override fun navigateToManagerInbox() {
        ProgressDialogLauncher.show(this, R.string.load_chat) { onComplete ->
            disposables.add(
                dataManager.managerContact().subscribeBy(
                    onError = { error ->
                        onComplete()
                        onError(error)
                    },
                    onNext = openChatWith(onComplete)
                )
            )
        }
    }

    /**
     * Example: a count of 3 shows a badge reading 3; 0 or a negative count removes the badge
     * rather than showing 0.
     */
    override fun setUnreadCount(unreadCount: Int) {
        if (unreadCount > 0) {
            val badge = bottomBar.getOrCreateBadge(R.id.action_inbox)
            badgeHelper.style(badge)
            badge.number = unreadCount
        } else {
            bottomBar.removeBadge(R.id.action_inbox)
        }
    }

    /**
     * Does not navigate; posts the message id on the bus for whichever screen listens for shared
     * messages.
     */
    override fun showMessage(message: Message) {
        rxEventBus.post(ShareMessageEvent(message.id))
    }

    /**
     * Choosing Later records the requested version and the reminder date; Upgrade now opens the
     * store and records nothing.
     */
    override fun showUpdatePrompt(requestedVersion: Int) {
        Timber.d("Upgrade soon $requestedVersion")

        showDialog(
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.upgrade_soon_title, activityContext.appConfig().versionName))
                .setMessage(R.string.upgrade_soon_messsage)
                .setPositiveButton(R.string.upgrade_now) { _, _ ->
                    openAppStore()
                }
                .setNegativeButton(R.string.later) { _, _ ->
                    dataManager.lastIgnoredRecommendedVersion = requestedVersion
                    // Stored with the ignored version so the prompt's timing can be based on it.
                    dataManager.setUpgradeReminderDate(DateTime.now())
                }
                .show()
        )
    }

    /**
     * Acknowledging stores the window's start time, so a new window with another start is not
     * covered by it.
     */
    override fun showDateRange(from: DateTime, to: DateTime) {
        val serverName = applicationContext.appConfig().appName
        showDialog(
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.maintenance_scheduled)
                .setMessage(
                    getString(
                        R.string.maintenance_scheduled_window,
                        serverName,
                        from.formatDateTimeLong(this),
                        to.formatDateTimeLong(this)
                    )
                )
                .setPositiveButton(R.string.acknowledged) { _, _ ->
                    dataManager.setMaintenanceAcknowledged(from)
                }
                .show()
        )
    }

    /**
     * The flag is passed to the notice fragment; UpgradeNoticeAction reaches here with its
     * allowClose value.
     */
    override fun onUpgradeNow(isSoft: Boolean) {
        Timber.d("Upgrade now")

        val fragment = UpgradeNoticeFragment.companion.newInstance(isSoft)

        showFragment(fragment, UpgradeNoticeFragment.TAG)
    }

    /**
     * Goes through the same path as bus notices, skipping the distinct and debounce steps of that
     * stream.
     */
    override fun showUpgradeRequired() {
        handleFullScreenNotice(FullScreenNoticeAction.Show(FullScreenNoticeAction.NoticeType.ClientDeprecated))
    }

    /**
     * Dismisses the previous dialog if still showing and keeps the new one; callers create the
     * dialog themselves, and handleDialogAction shows it after this call.
     */
    fun showDialog(dialog: AlertDialog) {
        this.dialog?.dismissIfShowing()
        this.dialog = dialog
    }

    /**
     * GONE frees the bar's layout space, unlike INVISIBLE; the bottom margin is reset to 0 in both
     * cases.
     */
    override fun setBottomBarVisible(visible: Boolean) {
        bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
        bottomBar.setViewMargins(null, null, 0)
    }

    /**
     * Listens for video playback requests, creating the shared player on first use
     */
    fun attachVideoPlayer() {
        // Both subscriptions go into lifecycleDisposables so onPause removes them; no scheduler is
        // set, so they run on the thread that posted the event.
        lifecycleDisposables.add(
            rxEventBus.ofType(PlayVideoAction::class.java).subscribe { action ->
                var player = videoPlayerManager
                // The player and its view are built once, on the first request, and kept across
                // later requests.
                if (player == null) {
                    // Inflated against the content root only for layout params; it is not attached
                    // here.
                    val view = LayoutInflater.from(this)
                        .inflate(R.layout.view_video_local_player, contentRoot as ViewGroup, false)
                    player = VideoPlayerManager(this, apiService, view)
                    val listener = VideoPlayerListener(this)
                    listener.setAutoHide(true)
                    player.addListener(listener)
                    videoPlayerManager = player
                }
                (player.view.parent as? ViewGroup)?.removeView(player.view)
                // Resizes before playback starts, then plays the item and seeks to the requested
                // position.
                player.resize(action.width, action.height, action.thumbnailWidth, action.thumbnailHeight)
                player.play(action.mediaItem)
                player.seekTo(action.position)
                // Carries the request's id so the screen that asked can pick out its own ready
                // event and take the player.
                rxEventBus.post(VideoPlayerReadyEvent(action.id, player))
            }
        )
        lifecycleDisposables.add(
            rxEventBus.ofType(ReleaseVideoAction::class.java).subscribe {
                // Pauses only; the player and its view stay for the next request.
                videoPlayerManager?.pause()
            }
        )
    }

    /**
     * Detach the video player, it is attached again in onResume
     */
    fun detachVideoPlayer() {
        lifecycleDisposables.clear()
        videoPlayerManager?.pause()
    }

    /**
     * With nothing left on the back stack the activity finishes, since the container would
     * otherwise be empty; otherwise a pending tab id wins over deriving the tab from the top
     * entry.
     */
    private fun setupBackStackListener() {
        val manager = supportFragmentManager
        manager.addOnBackStackChangedListener {
            if (manager.backStackEntryCount <= 0) {
                finish()
            } else {
                // Used once and cleared, so later stack changes go back to updateTabs.
                val pendingTab = pendingResId
                if (pendingTab != null) {
                    selectTabById(pendingTab)
                    pendingResId = null
                } else {
                    updateTabs(manager)
                }
            }
        }
    }

    /**
     * Rebuilds the menu only when kiosk mode, disabled chat or a disabled directory calls for it;
     * otherwise the menu from the layout is kept.
     */
    private fun setupBottomBar() {
        val resetInbox = dataManager.isKioskMode()
        val resetHome = dataManager.isChatDisabled
        val resetContacts = dataManager.isDirectoryDisabled

        // Example: kiosk mode with chat and directory on gives Home, Chats, Directory, My Hub and
        // Logout; with chat disabled and kiosk off it gives Home, Directory, My Hub and Settings.
        if (resetInbox || resetHome || resetContacts) {
            bottomBar.menu.clear()

            with(bottomBar.menu) {
                add(Menu.NONE, R.id.action_home, 0, R.string.home).apply {
                    setIcon(R.drawable.feed_icon_selector)
                }

                // The Chats tab is dropped when chat is disabled.
                if (!resetHome) {
                    add(Menu.NONE, R.id.action_inbox, 1, R.string.chats).apply {
                        setIcon(R.drawable.inbox_icon_selector)
                    }
                }

                if (!resetContacts) {
                    add(Menu.NONE, R.id.action_contacts, 2, R.string.directory).apply {
                        setIcon(R.drawable.directory_icon_selector)
                    }
                }

                // Always show
                add(Menu.NONE, R.id.action_launchpad, 3, R.string.my_hub).apply {
                    setIcon(R.drawable.hub_icon_selector)
                }

                // Kiosk mode replaces Settings with a Logout item, which selectTab answers with a
                // confirmation dialog rather than a screen.
                if (!resetInbox) {
                    add(Menu.NONE, R.id.action_settings, 5, R.string.settings).apply {
                        setIcon(R.drawable.settings_icon_selector)
                    }
                } else {
                    add(Menu.NONE, R.id.action_logout, 4, R.string.logout).apply {
                        setIcon(R.drawable.ic_exit)
                    }
                }
            }
        } else {
            Timber.d("Skipping bottom bar setup, nothing has changed")
        }
    }

    /**
     * The reselection listener goes on first; the selection listener goes on last, so the optional
     * Home assignment between them does not run selectTab.
     */
    private fun setupNavigationListeners(sendSelected: Boolean) {
        // Reselecting any tab other than Home only logs.
        bottomBar.setOnNavigationItemReselectedListener { item ->
            Timber.d("Reselecting tab %s", item.itemId)
            if (item.itemId == R.id.action_home) {
                Timber.d("Handling home tab reselection")
                rxEventBus.post(HomeReselectedAction())
                // Settings stays shown with Home checked once kiosk mode has taken its tab away: Home shows the feed.
                if (supportFragmentManager.findFragmentByTag(SettingsFragment.TAG)?.isVisible == true) selectTab(item.itemId)
            } else {
                Timber.d("Not handling tab reselection")
            }
        }
        // No selection listener is attached yet, so this checks Home without showing the feed.
        if (sendSelected) {
            bottomBar.selectedItemId = R.id.action_home
        }
        bottomBar.setOnNavigationItemSelectedListener { item ->
            setUserNavigated(true)
            Timber.d("Selecting tab %s", item.itemId)
            selectTab(item.itemId)
            // Returning true lets the bar show the item as selected.
            true
        }
    }

    /**
     * Example: an intent with the Inbox tab extra and no saved state gives Inbox; saved state
     * holding Settings gives Settings; saved state without the key falls back to the intent's
     * value, then Home.
     */
    private fun defaultTabId(savedInstanceState: Bundle?): Int {
        val intent = intent
        var tabId = R.id.action_home
        if (intent != null) {
            tabId = intent.getIntExtra(NotificationIntentFactory.EXTRA_TAB, R.id.action_home)
        }
        return savedInstanceState?.getInt(NotificationIntentFactory.EXTRA_TAB, tabId) ?: tabId
    }

    /**
     * Selects the corresponding tab
     */
    private fun selectTab(tabId: Int) {
        // Every branch but Logout shows a tab fragment; ids not listed are only logged.
        when (tabId) {
            R.id.action_contacts -> {
                Timber.d("BottomBar tab selected: Directory")
                showTab(DirectoryFragment.TAG)
            }
            R.id.action_home -> {
                Timber.d("BottomBar tab selected: Feed")
                showTab(FeedFragment.TAG)
            }
            R.id.action_inbox -> {
                Timber.d("BottomBar tab selected: Inbox")
                showTab(InboxFragment.FRAGMENT_NAME)
            }
            R.id.action_launchpad -> {
                Timber.d("BottomBar tab selected: Hub")
                showTab(HubFragment.TAG)
            }
            // Logout shows a confirmation dialog and posts a user logout only on confirm.
            R.id.action_logout -> {
                Timber.d("BottomBar tab selected: Logout")
                showDialog(
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.logout_title)
                        .setMessage(R.string.logout_message)
                        .setPositiveButton(R.string.logout) { _, _ ->
                            rxEventBus.post(LogoutAction.UserLogoutAction)
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                )
            }
            R.id.action_settings -> {
                Timber.d("BottomBar tab selected: Settings")
                showTab(SettingsFragment.TAG)
            }
            else -> Timber.e("Tab selection unknown option")
        }
    }

    /**
     * Reuses the fragment already registered under the tag so a tab keeps its state; otherwise
     * builds a new one.
     */
    private fun showTab(tag: String) {
        // The Groups tag is accepted here although no tab id in selectTab maps to it.
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: when (tag) {
            InboxFragment.FRAGMENT_NAME -> InboxFragment.newInstance()
            GroupsFragment.companion.tag -> GroupsFragment.companion.newInstance()
            DirectoryFragment.TAG -> DirectoryFragment.FACTORY.create()
            HubFragment.TAG -> HubFragment.FACTORY.newInstance()
            SettingsFragment.TAG -> SettingsFragment.newInstance(false)
            else -> {
                // Any tag other than the feed's that is not listed throws, so adding a tab needs a
                // case here.
                if (tag != FeedFragment.TAG) {
                    throw IllegalArgumentException(
                        String.format("Fragment with name %s cannot be found, have you added it?", tag)
                    )
                }
                FeedFragment.create()
            }
        }
        // The tag passed in is the fragment's tag, which updateTabs later compares against
        // back-stack entry names.
        showFragment(fragment, tag)
    }

    /**
     * With listeners attached, this runs selectTab through the selection listener, or the
     * reselection listener when the tab is already selected.
     */
    private fun selectTabById(resId: Int) {
        bottomBar.selectedItemId = resId
    }

    /**
     * Checks the tab that matches the top of the back stack
     */
    private fun updateTabs(manager: FragmentManager) {
        val name = manager.getBackStackEntryAt(manager.backStackEntryCount - 1).name
        Timber.d("Updating tabs $name")
        when (name) {
            FeedFragment.TAG -> checkTab(R.id.action_home)
            InboxFragment.FRAGMENT_NAME -> checkTab(R.id.action_inbox)
            DirectoryFragment.TAG -> checkTab(R.id.action_contacts)
            HubFragment.TAG -> checkTab(R.id.action_launchpad)
            SettingsFragment.TAG -> checkTab(R.id.action_settings)
        }
    }

    /**
     * Changes checked state directly, so no listener fires and no fragment is shown.
     */
    private fun checkTab(itemId: Int) {
        val item = bottomBar.menu.findItem(itemId)
        if (item != null) {
            // The previously selected item is unchecked first, keeping one item checked.
            bottomBar.menu.findItem(bottomBar.selectedItemId).isChecked = false
            item.isChecked = true
        }
    }

    /**
     * Example: stack [Feed, Post, Profile] pops entry 1 and everything above it, leaving [Feed]; a
     * stack of one entry is left alone.
     */
    private fun popToRoot() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            Timber.d("Popping whole stack")
            val entry = supportFragmentManager.getBackStackEntryAt(1)
            // At once, so that the tab checked for the root entry is checked before a tab is selected after it.
            supportFragmentManager.popBackStackImmediate(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun refreshUnreadCount() {
        unreadPresenter.loadUnreadCount()
    }

    /**
     * A dot badge with no number appears on Settings while system notifications are off for the
     * app.
     */
    private fun updateSettingsBadge() {
        notificationService.syncNotificationSettings()
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            bottomBar.removeBadge(R.id.action_settings)
        } else {
            val badge = bottomBar.getOrCreateBadge(R.id.action_settings)
            badgeHelper.style(badge)
        }
    }

    /**
     * The feed badge is a dot with no number, removed when the event asks to hide it.
     */
    private fun updateHomeBadge(event: FeedBadgeEvent) {
        if (event.show) {
            val badge = bottomBar.getOrCreateBadge(R.id.action_home)
            badgeHelper.style(badge)
        } else {
            bottomBar.removeBadge(R.id.action_home)
        }
    }

    private fun updateLaunchpadBadge(event: LaunchpadBadgeEvent) {
        if (event.show) {
            val badge = bottomBar.getOrCreateBadge(R.id.action_launchpad)
            badgeHelper.style(badge)
        } else {
            bottomBar.removeBadge(R.id.action_launchpad)
        }
    }

    /**
     * Prompts only for a logged-in user when biometrics are required and the protect screen is not
     * already shown, so repeated resumes do not stack protect screens.
     */
    private fun checkBiometrics() {
        if (!dataManager.isLoggedIn()) {
            Timber.d("Not showing biometrics when the user isn't logged in.")
            return
        }
        if (dataManager.apiClient.isBiometricsRequired() &&
            supportFragmentManager.findFragmentByTag(BiometricProtectDeviceFragment.companion.tag) == null
        ) {
            // Session mode with empty callbacks: the result is handled by the authentication flow
            // itself, not here.
            requestAuthentication(BiometricRequest.Session.INSTANCE, true, {}, {})
        }
    }

    /**
     * debounce keeps only the last action of a burst: two actions posted within the debounce time
     * run the second one only.
     */
    private fun subscribeNavigation() {
        disposables.add(
            rxEventBus.ofType(NavigationAction::class.java)
                .debounce(BaseActivity.DEBOUNCE_TIME, BaseActivity.DEBOUNCE_UNIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action ->
                    Timber.i("NavigationAction: $action")
                    // debounce emits off the main thread, hence the observeOn above before any
                    // fragment work.
                    handleAction(action)
                }
        )
    }

    /**
     * Repeats equal to the previous notice are dropped before the debounce, so the same notice
     * posted twice shows once.
     */
    private fun subscribeFullScreenNotices() {
        disposables.add(
            rxEventBus.ofType(FullScreenNoticeAction::class.java)
                .distinctUntilChanged { previous, current -> previous == current }
                .debounce(BaseActivity.DEBOUNCE_TIME, BaseActivity.DEBOUNCE_UNIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleFullScreenNotice(it) }
        )
    }

    /**
     * Each navigation host is tagged by its root fragment's name.
     */
    private fun subscribeNavigationHosts() {
        disposables.add(
            rxEventBus.ofType(NavigationHostAction::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action ->
                    Timber.i("Adding new navigation host")
                    // Not debounced, unlike the general navigation stream, so every host action is
                    // handled.
                    replaceFragment(
                        NavigationHostFragment.newInstance(action.rootFragment, action.rootFragmentName),
                        NavigationHostFragment.tagFor(action.rootFragmentName)
                    )
                }
        )
    }

    /**
     * The sheet's tag comes from the wrapped fragment's class name, so the same fragment class
     * shows under the same tag.
     */
    private fun subscribeBottomSheets() {
        disposables.add(
            rxEventBus.ofType(BottomSheetAction::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action ->
                    Timber.i("Adding new bottom sheet dialog fragment")
                    BottomSheetContainerFragment.newInstance(action.fragment).show(
                        supportFragmentManager,
                        BottomSheetContainerFragment.getTag(action.fragment::class.java.name)
                    )
                }
        )
    }

    /**
     * Protect actions open the protect screen and prompt actions start the controller's prompt;
     * other biometric events are ignored.
     */
    private fun subscribeBiometricEvents() {
        disposables.add(
            rxEventBus.ofType(BiometricEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it is BiometricProtectAction) {
                        navigateBiometrics(it)
                    } else if (it is BiometricAuthAction) {
                        authenticateBiometrics(it)
                    }
                }
        )
    }

    /**
     * The review prompt replaces any tracked dialog through showDialog.
     */
    private fun subscribeReviewPrompts() {
        disposables.add(
            rxEventBus.ofType(ReviewPromptEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showReviewPrompt(it) }
        )
    }

    /**
     * Home's badge comes from the data manager's relay, not from the event bus.
     */
    private fun subscribeFeedBadges() {
        disposables.add(
            dataManager.feedBadgeRelay().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateHomeBadge(it) }
        )
    }

    private fun subscribeLaunchpadBadges() {
        disposables.add(
            rxEventBus.ofType(LaunchpadBadgeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateLaunchpadBadge(it) }
        )
    }

    /**
     * Re-subscribing disposes the earlier listener, so only one listener is ever active.
     */
    private fun subscribeSnacks() {
        snackDisposable?.dispose()
        snackDisposable = rxEventBus.ofType(TopSnackAction::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { showSnack(it.messageRes) }
    }

    /**
     * Runs at most once per intent: it keeps the intent, records notification tracking, opens the
     * first destination the extras describe, handles a conversation or share, pops to the root
     * when a destination opened, and applies the tab extra last.
     */
    private fun handleMainIntent(intent: Intent?) {
        if (intent != null && !handledIntent) {
            // Keep a reference to this intent, in case the activity is recreated
            setIntent(intent)

            // Tracking runs for any unhandled intent, before and independent of navigation.
            handleNotificationTracking(intent)

            // The || chain stops at the first handler that opens something: an intent with both a
            // content id and a survey id opens only the feed post.
            val shouldReset = handleFeedIntent(intent) || handleMyDayIntent(intent) ||
                handleProfileIntent(intent) || handleHubIntent(intent) ||
                handleConversationIntent(intent) || handleManagerChatIntent(intent) ||
                handleSurveyIntent(intent) || handleUriIntent(intent)

            var showedConversation = false
            val showConversation = intent.getStringExtra(NotificationIntentFactory.EXTRA_INBOX_CONVERSATION)
            val intentAction = intent.action
            val intentType = intent.type
            val extraStream = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            val clipData = intent.clipData

            // Selects Inbox first so the conversation opens on top of the inbox tab.
            if (showConversation?.isNotEmpty() == true) {
                selectTabById(R.id.action_inbox)
                openConversation(ConversationAction.fromConversationId(showConversation))
                showedConversation = true
            } else if (Intent.ACTION_SEND == intentAction || Intent.ACTION_SEND_MULTIPLE == intentAction) {
                selectTabById(R.id.action_home)

                // Plain text with no stream goes to text sharing; anything else goes to URI
                // sharing, which prefers clip data over the stream.
                if ("text/plain" == intentType && extraStream == null) {
                    handleSharedText(intent)
                } else {
                    handleShareUri(extraStream, clipData)
                }
            }

            // Clears screens left from earlier navigation so the destination sits directly on the
            // root tab.
            if (shouldReset || showedConversation) {
                popToRoot()
            }

            // Applied last, so the intent's own tab extra wins over the tabs chosen above.
            handleTabIntent(intent)

            // Set only after all steps, so a throw part way leaves the intent unhandled.
            handledIntent = true
        }
    }

    /**
     * The id, type and source extras may each be missing and are passed on as null.
     */
    private fun handleNotificationTracking(intent: Intent) {
        if (intent.getBooleanExtra(NotificationIntentFactory.EXTRA_TRACK_OPEN, false)) {
            dataManager.trackNotificationOpened(
                intent.getStringExtra(NotificationIntentFactory.EXTRA_TRACKING_ID),
                intent.getStringExtra(NotificationIntentFactory.EXTRA_TRACKING_TYPE),
                intent.getStringExtra(NotificationIntentFactory.EXTRA_TRACKING_SOURCE)
            )
        }
    }

    /**
     * A content id wins over a reference id, and an empty id counts as absent; the comment id is
     * passed through in both cases.
     */
    private fun handleFeedIntent(intent: Intent): Boolean {
        val contentId = intent.getStringExtra(NotificationIntentFactory.EXTRA_CONTENT_ID)
        val referenceId = intent.getStringExtra(NotificationIntentFactory.EXTRA_REFERENCE_ID)
        val commentId = intent.getStringExtra(NotificationIntentFactory.EXTRA_COMMENT_ID)
        if (contentId?.isNotEmpty() == true) {
            navigateFeedPost(FeedPostAction.EventNavigation(contentId, commentId))
            return true
        }
        // Opens the post by its reference id when there is no content id.
        if (referenceId?.isNotEmpty() == true) {
            navigateFeedPost(FeedPostAction.StoryNavigation(referenceId, commentId))
            return true
        }
        return false
    }

    /**
     * Opens the configured My Day page titled with the localised name.
     */
    private fun handleMyDayIntent(intent: Intent): Boolean {
        if (intent.getBooleanExtra(NotificationIntentFactory.EXTRA_OPEN_MY_DAY, false)) {
            navigateWebView(WebViewActionFactory.create(configManager.myDayUrl(), getString(R.string.my_day), emptyMap<String, Any>()))
            return true
        }
        return false
    }

    /**
     * Uses the first entry of the ids extra; a missing or empty array gives null, which opens
     * settings.
     */
    private fun handleProfileIntent(intent: Intent): Boolean {
        if (intent.getBooleanExtra(NotificationIntentFactory.EXTRA_OPEN_PROFILE, false)) {
            navigateToProfile(intent.getStringArrayExtra(NotificationIntentFactory.EXTRA_IDS)?.firstOrNull())
            return true
        }
        return false
    }

    /**
     * Uses the first entry of the ids extra; null pops to the root and selects the hub tab.
     */
    private fun handleHubIntent(intent: Intent): Boolean {
        if (intent.getBooleanExtra(NotificationIntentFactory.EXTRA_OPEN_HUB, false)) {
            navigateToHub(intent.getStringArrayExtra(NotificationIntentFactory.EXTRA_IDS)?.firstOrNull())
            return true
        }
        return false
    }

    /**
     * Example: an ids entry "c1#m9" opens conversation "c1".
     */
    private fun handleConversationIntent(intent: Intent): Boolean {
        if (intent.getBooleanExtra(NotificationIntentFactory.EXTRA_OPEN_CONVERSATION, false)) {
            // The id is the part before the first "#"
            val conversationId = intent.getStringArrayExtra(NotificationIntentFactory.EXTRA_IDS)
                ?.firstOrNull()
                ?.split("#")
                ?.firstOrNull()
            // An empty or missing id returns false, so later handlers in the chain still get a
            // chance.
            if (conversationId?.isNotEmpty() == true) {
                openConversation(ConversationAction(conversationId))
                return true
            }
        }
        return false
    }

    private fun handleManagerChatIntent(intent: Intent): Boolean {
        if (intent.getBooleanExtra(NotificationIntentFactory.EXTRA_OPEN_MANAGER_CHAT, false)) {
            navigateToManagerInbox()
            return true
        }
        return false
    }

    /**
     * Any non-null survey id counts, even an empty one.
     */
    private fun handleSurveyIntent(intent: Intent): Boolean {
        val surveyId = intent.getStringExtra(NotificationIntentFactory.EXTRA_SURVEY_ID)
        if (surveyId != null) {
            navigateToSurvey(surveyId)
            return true
        }
        return false
    }

    /**
     * The URI opens in the in-app web view, not a browser.
     */
    private fun handleUriIntent(intent: Intent): Boolean {
        val uri = intent.getParcelableExtra<Uri>(NotificationIntentFactory.EXTRA_WEB_URI)
        if (uri != null) {
            openWebView(uri)
            return true
        }
        return false
    }

    /**
     * -1 marks the extra as absent.
     */
    private fun handleTabIntent(intent: Intent) {
        val tabId = intent.getIntExtra(NotificationIntentFactory.EXTRA_TAB, -1)
        if (tabId != -1) {
            selectTabById(tabId)
        }
    }

    /**
     * No text extra means nothing opens.
     */
    private fun handleSharedText(intent: Intent) {
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (text != null) {
            navigateShareContent(ShareContentAction.ShareTextAction(text))
        }
    }

    /**
     * Clip data wins when both are present; with neither nothing opens.
     */
    private fun handleShareUri(uri: Uri?, clipData: ClipData?) {
        if (clipData != null) {
            navigateShareContent(ShareContentAction.ShareClipDataAction(clipData))
        } else if (uri != null) {
            navigateShareContent(ShareContentAction.ShareUriAction(uri))
        }
    }

    /**
     * Maps each navigation action type to its screen, dialog or sheet; the first matching
     * is-branch wins, and action types not listed are ignored.
     */
    private fun handleAction(action: NavigationAction) {
        // The FragmentAction branch sends BottomSheetHost fragments back through the bus as
        // BottomSheetAction, so they are shown as bottom sheets by subscribeBottomSheets.
        when (action) {
            is ProfileAction -> navigateProfile(action)
            is ConversationAction -> openConversation(action)
            is CreateChatAction -> navigateCreateChat(action)
            is MediaViewerAction -> navigateMediaViewer(action)
            is GroupDetailAction -> navigateGroupDetail(action)
            is ChannelsAction -> navigateChannels(action)
            is EditGroupAction -> navigateGroupEdit(action)
            is MembersAction -> navigateMembers(action)
            is OpenLinkAction -> openLink(action)
            is customtabs.CustomTabsAction -> openLink(OpenLinkAction(action.uri))
            is HelpAction -> openHelp(action)
            is OpenExternalUrlAction -> openExternalUrl(action)
            is ConversationDetailAction -> navigateConversationDetail(action)
            is WebViewAction -> navigateWebView(action)
            is ExternalServiceWebViewAction -> navigateExternalWeb(action)
            is AttachmentAction -> navigateAttachment(action)
            is InvitePeopleAction -> navigateInvitePeople(action)
            is ClosableAction -> navigateInvitePeople(InvitePeopleAction)
            is EditConversationAction -> navigateEditConversation(action)
            is ShowUsersAction -> showUsers(action)
            is ExcludeIdAction -> if (action.isShowAll) ForwardPickerFragment.Companion(null).run { replaceFragment(newInstance(null, action.excludeId), tag) }
                else replaceFragment(FeedRecipientPickerFragmentFactory.newInstance(null, action.excludeId), FeedRecipientPickerFragmentFactory.fragmentTag)
            is RecipientPickerAction -> navigateRecipientPicker(action)
            is EditProfileAction -> navigateEditProfile(action)
            is ProfileFieldAction -> navigateProfileField(action)
            is DoNotDisturbAction -> navigateDoNotDisturb(action)
            is TimeZoneAction -> navigateTimeZone(action)
            is SettingsAction -> navigateSettings(action)
            is ConversationMembersAction -> navigateConversationMembers(action)
            is InviteMemberAction -> navigateInvite(action)
            is LinkedAccountsAction -> navigateLinked(action)
            is CreateChannelAction -> navigateCreateChannel(action)
            is AddMemberAction -> navigateAddMember(action)
            is MediaAndDocsAction -> navigateMediaAndDocs(action)
            is SearchAction -> navigateSearch(action)
            is LogoutAction -> logout(action)
            is GroupsAction -> navigateGroups(action)
            is LinkAccountAction -> showLinkAccount(action)
            is SheetAction -> navigateGenericSheet(action)
            is ReactionsAction -> navigateReactions(action)
            is FeedUsersAction -> navigateFeedUsers(action)
            is FeedItemAction -> navigateFeedItem(action)
            is ContentDetailAction -> navigateContentDetail(action)
            is ShareContentAction -> navigateShareContent(action)
            is FeedPostAction -> navigateFeedPost(action)
            is ReviewAction -> handleDialogAction(action)
            is HubWebViewAction -> navigateHubWebView(action)
            is AccountsAction -> navigateAccounts(action)
            is FeedExplainerAction -> showFeedExplainer(action)
            is PostExplainerAction -> showPostExplainer(action)
            is DismissExplainerAction -> hideExplainer(action)
            is ChooseManagerAction -> navigateManager(action)
            is ChooseDepartmentAction -> navigateOrganisationFeed(action)
            is ChooseJobAction -> navigateJob(action)
            is ChooseCompanyAction -> navigateCompany(action)
            is ChooseLocationAction -> navigateLocation(action)
            is ChooseAliasAction -> navigateAlias(action)
            is AliasSenderAction -> navigateAlias(ChooseAliasAction)
            is DirectReportsAction -> handleRecipients(action)
            is ExpandFeedAudienceAction -> navigateExpandAudience(action)
            is BoostPostAction -> navigateBoostPost(action)
            is UpgradeNoticeAction -> onUpgradeNow(action.allowClose)
            is FeedbackAction -> navigateFeedback(action)
            is LogoutProgressAction -> showLogoutProgress(action)
            is NotificationsAction -> navigateNotifications(action)
            is SnoozeNavigationAction -> SnoozeDialogFragment.Companion(null).run { newInstance().show(supportFragmentManager, tag) }
            is MandatoryReadsAction -> navigateMandatoryReads(action)
            is HubItemAction -> navigateHubItem(this, action.itemId)
            is FeedEventAnalyticsAction -> navigateFeedEvent(action)
            is GalleryAction -> navigateGalleryOrganiser(action)
            is FeedNavigationAction -> navigateFeedAction(action)
            is FeedFiltersAction -> navigateFeedFilters(action)
            is InfoSheetAction -> showInfoSheet(action)
            is RestrictedAction -> confirmRestricted(action)
            is PostPlannerAction -> navigatePostPlanner(action)
            is app.feed5.BackNavigationAction -> navigatePostPlanner(PostPlannerAction)
            is PostScheduleAction -> navigatePostSchedule(action)
            is FeaturePostAction -> navigateFeaturePost(action)
            is PostOptionAction -> navigatePostOption(action)
            is GroupIdAction -> navigatePrivacy(action)
            is ShareBoxLinkNavigationAction -> navigateShareBoxLink(action)
            is DeepLinkDestination -> navigateDeepLink(action)
            is app.navigation.OnboardingAction.ShowLinkAction -> navigateToFeed(action.title, action.message)
            is app.navigation.OnboardingAction.ShowTextAction -> navigateToHub(action.text)
            is app.navigation.OnboardingAction.ShowPairAction -> navigateToInbox(action.primary, action.secondary)
            is app.navigation.OnboardingAction.ShowMessageAction -> navigateToProfile(action.message)
            is app.navigation.OnboardingAction.CloseAction -> navigateToManagerInbox()
            is app.navigation.OnboardingAction.SurveyAction -> navigateToSurvey(action.surveyId)
            is TranslationAction -> navigateTranslation(action)
            is ContentLanguageAction -> navigateContentLanguage(action)
            is UserStatusAction -> navigateUserStatus(action)
            is NotificationSettingsAction -> navigateNotificationSettings(action)
            is ConversationNotificationSettingsAction -> navigateConversationNotifications(action)
            is ConversationRestrictSettingsAction -> navigateRestrictSettings(action)
            is ReportContactAction -> navigateReportContact(action)
            is ReportContactSuccessAction -> navigateReportContactSuccess(action)
            is SchedulePostDetailAction -> navigateSchedulePostDetail(action)
            is OpenUserChatAction -> openChatWithUser(action.userId)
            is FragmentAction -> if (action.fragment is BottomSheetHost) rxEventBus.post(BottomSheetAction(action.fragment)) else dispatchFragment(true, action.fragment, action.fragment.javaClass.name)
            is CropperAction -> navigateCropper(action)
        }
    }

    /** A picked photo goes to the cropper, which hands the crop back to the screen's photo presenter. */
    private fun navigateCropper(action: CropperAction) {
        // No crop request means nothing opens.
        action.cropRequest?.let { replaceFragment(CropperFragment.create(it), CropperFragment.TAG) }
    }

    /**
     * Each destination reuses the same method an external deep link or notification would call;
     * other destination types are ignored.
     */
    private fun navigateDeepLink(destination: DeepLinkDestination) {
        if (destination is DeepLinkDestination.Feed) {
            navigateToFeed(destination.contentId, destination.commentId)
        } else if (destination is DeepLinkDestination.Inbox) {
            navigateToInbox(destination.conversationId, destination.messageId)
        } else if (destination is DeepLinkDestination.ManagerChat) {
            navigateToManagerInbox()
        } else if (destination is DeepLinkDestination.Profile) {
            navigateToProfile(destination.userId)
        } else if (destination is DeepLinkDestination.Hub) {
            navigateToHub(destination.itemId)
        } else if (destination is DeepLinkDestination.Survey) {
            navigateToSurvey(destination.surveyId)
        }
    }

    /**
     * Only Show actions add a notice here.
     */
    private fun handleFullScreenNotice(action: FullScreenNoticeAction) {
        if (action is FullScreenNoticeAction.Show) {
            // a notice still waiting to be added counts as on top: two shows handled back to back add one
            supportFragmentManager.executePendingTransactions()
            showFragment(FullScreenNoticeFragment.companion.newInstance(action.type), FullScreenNoticeFragment.TAG)
        }
    }

    /**
     * The user's own id goes to settings instead of a contact profile; the profile tag includes
     * the contact id.
     */
    private fun navigateProfile(action: ProfileAction) {
        if (action.contactId != dataManager.currentUserId()) {
            replaceFragment(
                ProfileFragmentFactory.newInstance(action.source, action.contactId, action.conversationId),
                ProfileFragmentFactory.tagFor(action.contactId)
            )
        } else {
            navigateSettings(SettingsAction())
        }
    }

    /**
     * Opens settings as a pushed screen with flag true, unlike the Settings tab, which builds it
     * with false.
     */
    private fun navigateSettings(action: SettingsAction) {
        replaceFragment(SettingsFragment.newInstance(true), SettingsFragment.TAG)
    }

    /**
     * Clears earlier chat screens before adding the new conversation, so chats do not pile up on
     * the stack.
     */
    internal fun openConversation(action: ConversationAction) {
        // With a forward screen present, pops back to and including the conversation entry,
        // removing the forward screen with it.
        if (supportFragmentManager.containsFragment(ForwardMessageFragment.getTag())) {
            supportFragmentManager.popBackStack(
                ConversationFragment.TAG,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        // Pops one entry when the create-chat screen is on the stack.
        if (supportFragmentManager.containsFragment(CreateChatFragment.TAG)) {
            Timber.d("popping back fragment to inbox state before adding.")
            // popBackStack throws once state is saved, so the pop is skipped then.
            if (!supportFragmentManager.isStateSaved) {
                supportFragmentManager.popBackStack()
            }
        }
        // Example: with conversation A open, opening B pops A and then adds B.
        if (supportFragmentManager.containsFragment(ConversationFragment.TAG)) {
            Timber.d("popping back fragment to inbox state before adding.")
            if (!supportFragmentManager.isStateSaved) {
                supportFragmentManager.popBackStack()
                // the pop takes effect now: left queued, the add below saw the open chat on top and skipped itself
                supportFragmentManager.executePendingTransactions()
            }
        }
        // The new conversation is built with the optional date and message to scroll to.
        showFragment(
            ConversationFragment.newInstance(action.conversationId, action.aroundDate, action.messageIdToScrollTo),
            ConversationFragment.TAG
        )
    }

    /**
     * Looks up the user's contact behind a progress dialog, then opens their direct chat.
     */
    private fun openChatWithUser(userId: String) {
        ProgressDialogLauncher.show(this, R.string.load_chat) { onComplete ->
            disposables.add(
                dataManager.contactById(userId).subscribeBy(
                    onError = { error ->
                        onComplete()
                        onError(error)
                    },
                    onNext = openChatWith(onComplete)
                )
            )
        }
    }

    /**
     * Returns the success handler: closes the progress dialog, then opens the contact's direct
     * chat id.
     */
    private fun openChatWith(onComplete: () -> Unit): (DirectoryItem.ContactItem) -> Unit = { contact ->
        onComplete()
        openConversation(ConversationAction(contact.directChatId))
    }

    private fun navigateCreateChat(action: CreateChatAction) {
        showFragment(CreateChatFragment.newInstance(), CreateChatFragment.TAG)
    }

    /**
     * With a source view the viewer opens with a shared element transition using that view's
     * transition name.
     */
    private fun navigateMediaViewer(action: MediaViewerAction) {
        val fragment = MediaViewerFragment.create(action)
        val sharedView = action.view
        // Without one it is dispatched with no transition.
        if (sharedView == null) {
            dispatchFragment(false, fragment, MediaViewerFragment.TAG)
        } else {
            replaceFragmentWithTransition(
                sharedView,
                ViewCompat.getTransitionName(sharedView),
                fragment,
                MediaViewerFragment.TAG
            )
        }
    }

    private fun navigateGroupDetail(action: GroupDetailAction) {
        replaceFragment(GroupDetailFragmentFactory.newInstance(action.groupId), GroupDetailFragmentFactory.logTag)
    }

    private fun navigateChannels(action: ChannelsAction) {
        replaceFragment(
            ChannelsFragmentFactory.newInstance(action.groupId, action.groupName, action.groupProfilePhotoId, action.isCanAddChannels),
            ChannelsFragmentFactory.tag
        )
    }

    private fun navigateGroupEdit(action: EditGroupAction) {
        replaceFragment(EditGroupFragmentFactory.newInstance(action.groupId), EditGroupFragmentFactory.tag)
    }

    private fun navigateMembers(action: MembersAction) {
        showFragment(MembersFragmentFactory.newInstance(action.groupId, action.groupName), MembersFragmentFactory.tag)
    }

    /**
     * Internal links are tried as deep links first; kiosk mode keeps other links in an in-app web
     * view, otherwise they are tracked and opened in the browser.
     */
    private fun openLink(action: OpenLinkAction, skipDeepLink: Boolean = false) {
        val uri = action.uri
        // skipDeepLink is set only by the retry below, so the recursion goes at most one level
        // deep.
        if (DeepLinks.isInternalLink(uri?.toString(), configManager) && !skipDeepLink) {
            val link = action.uri
            if (link != null && !handleDeepLink(link)) {
                // An internal link the deep-link handler cannot handle is retried as an external
                // link.
                openLink(action, true)
            }
        } else if (dataManager.isKioskMode()) {
            rxEventBus.post(WebViewActionFactory.create(action.uri.toString(), "", action.source))
        } else {
            // Records the browser as the opener before leaving the app.
            dataManager.trackLinkOpened("ExternalBrowser", action.source)
            BaseActivity.openInBrowser(this, action.uri, true)
        }
    }

    /**
     * Help URLs go through openLink so internal ones can open as deep links.
     */
    private fun openHelp(action: HelpAction) {
        openLink(OpenLinkAction(Uri.parse(action.url)))
    }

    /**
     * External URLs skip the deep-link check and kiosk mode and always open in the browser.
     */
    private fun openExternalUrl(action: OpenExternalUrlAction) {
        BaseActivity.openInBrowser(this, Uri.parse(action.url), true)
    }

    private fun navigateConversationDetail(action: ConversationDetailAction) {
        replaceFragment(
            ConversationDetailFragmentFactory.newInstance(action.conversationId),
            ConversationDetailFragmentFactory.tag
        )
    }

    private fun navigateWebView(action: WebViewAction) {
        // Close actions post a WebViewNavigationAction for the current web view instead of opening
        // a fragment.
        if (action.shouldClose) {
            rxEventBus.post(WebViewNavigationAction())
            return
        }
        // The tag is built from the title, with an empty title when none is given.
        dispatchFragment(
            true,
            WebViewFragment.FACTORY.newInstance(action),
            WebViewFragment.FACTORY.prefixUri(action.title ?: "")
        )
    }

    private fun navigateExternalWeb(action: ExternalServiceWebViewAction) {
        dispatchFragment(
            true,
            ExternalServiceWebViewFragment.FACTORY.create(action),
            ExternalServiceWebViewFragment.TAG
        )
    }

    private fun navigateAttachment(action: AttachmentAction) {
        showFragment(AttachmentFragmentFactory.newInstance(action), AttachmentFragment.TAG)
    }

    private fun navigateInvitePeople(action: InvitePeopleAction) {
        replaceFragment(InvitePeopleFragment.newInstance(), InvitePeopleFragment.TAG)
    }

    private fun navigateEditConversation(action: EditConversationAction) {
        replaceFragment(
            EditConversationDetailFragmentFactory.create(action.conversationId),
            EditConversationDetailFragmentFactory.fragmentTag
        )
    }

    private fun showUsers(action: ShowUsersAction) {
        replaceFragment(
            ForwardMessageFragment.newInstance(action.messageId, action.conversationSubject),
            ForwardMessageFragment.getTag()
        )
    }

    /**
     * The feed picker takes the audience only when it is an Int and the first selected id; the
     * chat picker takes neither.
     */
    private fun navigateRecipientPicker(action: RecipientPickerAction) {
        if (action.isFeed) {
            // Feed pickers and chat pickers are separate screens with separate tags.
            replaceFragment(
                FeedRecipientPickerFragmentFactory.newInstance(action.audience as? Int, action.selectedIds?.firstOrNull()),
                FeedRecipientPickerFragmentFactory.fragmentTag
            )
        } else {
            replaceFragment(
                ChatRecipientPickerFragment.newInstance(),
                ChatRecipientPickerFragment.TAG
            )
        }
    }

    private fun navigateEditProfile(action: EditProfileAction) {
        replaceFragment(EditProfileFragment.Companion15.newInstance(), EditProfileFragment.Companion15.tag)
    }

    /**
     * No field means nothing opens.
     */
    private fun navigateProfileField(action: ProfileFieldAction) {
        val field = action.field
        if (field != null) {
            showFragment(ProfileFieldFragment.newInstance(field), ProfileFieldFragment.FRAGMENT_NAME)
        }
    }

    private fun navigateDoNotDisturb(action: DoNotDisturbAction) {
        replaceFragment(DoNotDisturbFragment.COMPANION.newInstance(), DoNotDisturbFragment.COMPANION.tag)
    }

    private fun navigateTimeZone(action: TimeZoneAction) {
        replaceFragment(TimeZoneFragment.factory.newInstance(action.tz), TimeZoneFragment.factory.fragmentTag)
    }

    private fun navigateConversationMembers(action: ConversationMembersAction) {
        replaceFragment(
            ConversationMembersFragmentFactory.createInstance(action.conversationId),
            ConversationMembersFragmentFactory.tag
        )
    }

    private fun navigateInvite(action: InviteMemberAction) {
        replaceFragment(
            InviteMemberFragmentFactory.newInstance(action.conversationId, action.groupId),
            InviteMemberFragmentFactory.fragmentTag
        )
    }

    private fun navigateLinked(action: LinkedAccountsAction) {
        replaceFragment(LinkedAccountsFragmentFactory.newInstance(), LinkedAccountsFragmentFactory.tag)
    }

    /**
     * Page 666 opens the members step and 667 the naming step; any other page value opens nothing.
     */
    private fun navigateCreateChannel(action: CreateChannelAction) {
        if (action.page == 666) {
            showFragment(
                CreateChannelMembersFragment.Companion.newInstance(action.groupId, action.groupName, action.groupProfilePhotoId),
                CreateChannelMembersFragment.getLogTag()
            )
        } else if (action.page == 667) {
            showFragment(
                CreateChannelNamingFragment.Companion.newInstance(action.groupId),
                CreateChannelNamingFragment.getLogTag()
            )
        }
    }

    private fun navigateAddMember(action: AddMemberAction) {
        replaceFragment(
            AddMemberFragmentFactory.newInstance(action.groupId, action.groupName),
            AddMemberFragmentFactory.tag
        )
    }

    private fun navigateMediaAndDocs(action: MediaAndDocsAction) {
        replaceFragment(MediaAndDocsFragmentFactory.newInstance(action.conversationId), MediaAndDocsFragmentFactory.tag)
    }

    /**
     * Passes the current tab id so search knows where it was opened.
     */
    private fun navigateSearch(action: SearchAction) {
        showFragment(
            BasicSearchFragment.FACTORY.newInstance(action.query, bottomBar.selectedItemId, action.withCircleReveal),
            BasicSearchFragment.FACTORY.tag
        )
    }

    /**
     * The identifier is read before the logout clears the session, since the loader needs it
     * afterwards.
     */
    private fun logout(action: LogoutAction) {
        val identifier = dataManager.loginIdentifier()
        // Only the first logout proceeds.
        if (logoutDisposable != null) {
            return
        }
        // The loader launches after success or failure alike, so the user leaves the main screen
        // either way.
        logoutDisposable = dataManager.forceLogout().subscribe(
            { launchLoader(identifier, action is LogoutAction.UserLogoutAction) },
            { e ->
                launchLoader(identifier, action is LogoutAction.UserLogoutAction)
                Timber.w(e, "Couldn't force log out.")
            },
            { Timber.i("Force log out stream complete.") }
        )
    }

    /**
     * A logout not started by the user passes the security error message and the identifier to the
     * loader; a user logout passes neither.
     */
    private fun launchLoader(identifier: String?, isUserLogout: Boolean) {
        val intent = LoaderActivity.createLoaderIntent(this)
        // The extra keys are plain strings that the loader must read with the same names.
        if (!isUserLogout) {
            intent.putExtra("one_time_password_error", getString(R.string.security_exception_message))
            intent.putExtra("one_time_password_identifier", identifier)
        }
        // The flags clear the task, so back from the loader cannot return to this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun navigateGroups(action: GroupsAction) {
        showFragment(GroupsFragment.companion.newInstance(), GroupsFragment.companion.tag)
    }

    /**
     * Shown as a dialog fragment, not on the back stack.
     */
    private fun showLinkAccount(action: LinkAccountAction) {
        LinkAccountDialog.newInstance(action.serviceId, action.showPrimer, action.redirectPath)
            .show(supportFragmentManager, LinkAccountDialog.TAG)
    }

    /**
     * The tag includes the root id, so each subfolder gets its own entry.
     */
    private fun navigateGenericSheet(action: SheetAction) {
        dispatchFragment(
            true,
            HubSubfolderFragment.create(action),
            HubSubfolderFragment.TAG + action.rootId
        )
    }

    private fun navigateReactions(action: ReactionsAction) {
        replaceFragment(ReactionsPagerFragment.newInstance(action.eventId), ReactionsPagerFragment.getTag())
    }

    private fun navigateFeedUsers(action: FeedUsersAction) {
        replaceFragment(FeedAudienceUsersFragment.COMPANION.newInstance(action.eventId), FeedAudienceUsersFragment.TAG)
    }

    /**
     * Routes through navigateToFeed, so a null item id clears to the root and selects Home.
     */
    private fun navigateFeedItem(action: FeedItemAction) {
        navigateToFeed(action.itemId, null)
    }

    private fun navigateContentDetail(action: ContentDetailAction) {
        navigateToFeed(action.contentId, null)
    }

    private fun navigateShareContent(action: ShareContentAction) {
        replaceFragment(ShareContentFragment.newInstance(action), ShareContentFragment.TAG)
    }

    /**
     * Derives thread, source and kind flags from the action's source, then opens the post by event
     * id or story id.
     */
    private fun navigateFeedPost(action: FeedPostAction) {
        val source = action.source
        // Only a comment source gives a thread comment id.
        val threadCommentId = if (source is Analytics.Feed.Post.Source.Comment) source.commentId else null
        val sourceId: String?
        val isChannel: Boolean
        val isGroup: Boolean
        // Example: a Channel source gives sourceId of the channel with isChannel true and isGroup
        // false; a Group source gives isGroup true; any other source gives null with both flags
        // false.
        if (source is Analytics.Feed.Post.Source.Group) {
            sourceId = source.group.id
            isChannel = false
            isGroup = true
        } else {
            if (source is Analytics.Feed.Post.Source.Channel) {
                sourceId = source.channel.id
                isChannel = true
            } else {
                sourceId = null
                isChannel = false
            }
            isGroup = false
        }
        // Set independently of the group and channel flags.
        val isNotification = source is Analytics.Feed.Post.Source.Notification
        // Event and story navigation differ only in which id is passed and used in the tag.
        if (action is FeedPostAction.EventNavigation) {
            replaceFragment(
                FeedPostFragment.newInstance(
                    contentId = action.eventId,
                    threadCommentId = threadCommentId,
                    sourceId = sourceId,
                    commentId = action.messageId,
                    isChannel = isChannel,
                    isGroup = isGroup,
                    isNotification = isNotification
                ),
                FeedPostFragment.tagFor(action.eventId, threadCommentId != null)
            )
        } else if (action is FeedPostAction.StoryNavigation) {
            // The tag marks whether a thread comment was given, so thread and plain views of one
            // post get different tags.
            replaceFragment(
                FeedPostFragment.newInstance(
                    referenceId = action.storyId,
                    threadCommentId = threadCommentId,
                    sourceId = sourceId,
                    commentId = action.messageId,
                    isChannel = isChannel,
                    isGroup = isGroup,
                    isNotification = isNotification
                ),
                FeedPostFragment.tagFor(action.storyId, threadCommentId != null)
            )
        }
    }

    /**
     * Kiosk timeout dialog, logs out unless the user chooses to stay
     */
    private fun handleDialogAction(action: ReviewAction) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(R.string.kiosk_mode_title)
        // The opening text uses 20 for the seconds left, matching the countdown length.
        builder.setMessage(getString(R.string.timeout_desc, dataManager.kioskUserName(), 20L))
        // Staying stops the countdown before the action's dismiss callback runs.
        builder.setNegativeButton(getString(R.string.stay_logged_in)) { _, _ ->
            countdownDisposable?.dispose()
            action.onDismissClicked()
        }
        // Logging out posts a user logout, so launchLoader passes no error extras.
        builder.setPositiveButton(getString(R.string.logout)) { _, _ ->
            rxEventBus.post(LogoutAction.UserLogoutAction)
        }
        val dialog = builder.create()
        // The countdown starts before the dialog is shown, so its first tick comes one second
        // after showing.
        startCountdown(dialog)
        // Stored first so any earlier tracked dialog is dismissed, then shown.
        showDialog(dialog)
        dialog.show()
    }

    /**
     * Show countdown for kiosk
     */
    private fun startCountdown(dialog: AlertDialog) {
        // Cancels any previous countdown so two countdowns never log out the same session.
        countdownDisposable?.dispose()

        // Emits 0 to 19, one per second, then completes, so the text counts 19 down to 0 over 20
        // seconds. The dialog opens showing 20, and the first tick replaces it with 19 one second
        // later. At 0 the session ends as the dialog's own "Log out" ends it; disposing this stream
        // (stay logged in) stops both the count and the logout.
        countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
            .take(20L)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                dialog.dismiss()
                rxEventBus.post(LogoutAction.UserLogoutAction)
            }
            .subscribe {
                dialog.setMessage(getString(R.string.timeout_desc, dataManager.kioskUserName(), 19 - it))
            }
    }

    /**
     * Hub web view actions open the item the same way hub item actions do.
     */
    private fun navigateHubWebView(action: HubWebViewAction) {
        navigateHubItem(this, action.itemId)
    }

    private fun navigateAccounts(action: AccountsAction) {
        showFragment(AccountsFragment.newInstance(), AccountsFragment.FRAGMENT_NAME)
    }

    /**
     * The feed explainer gets the activity's explainer callback; the post explainer gets the
     * status bar height instead.
     */
    private fun showFeedExplainer(action: FeedExplainerAction) {
        animateBottomBar(FeedExplainerView(this, explainerCallback))
    }

    private fun showPostExplainer(action: PostExplainerAction) {
        animateBottomBar(PostExplainerView(this, getStatusBarHeight()))
    }

    /**
     * Shows the given view in the explainer container
     */
    private fun animateBottomBar(view: View) {
        // Starts 100 pixels lower and swaps out any previous explainer before fading in over 300
        // ms.
        ViewCompat.setTranslationY(explainerView, 100f)
        explainerView.removeAllViews()
        explainerView.addView(view)
        explainerView.animateAlpha(alpha = 1.0f, duration = 300L)
    }

    /**
     * Already gone means no fade; otherwise it fades out and ends as GONE.
     */
    private fun hideExplainer(action: DismissExplainerAction) {
        if (explainerView.visibility == View.GONE) {
            return
        }
        explainerView.animateAlpha(alpha = 0.0f, endVisibility = View.GONE)
    }

    private fun navigateManager(action: ChooseManagerAction) {
        replaceFragment(ChooseManagerFragment.Companion.create(), ChooseManagerFragment.Companion.tag)
    }

    private fun navigateOrganisationFeed(action: ChooseDepartmentAction) {
        replaceFragment(ChooseDepartmentFragment.newInstance(), ChooseDepartmentFragment.FRAGMENT_NAME)
    }

    private fun navigateJob(action: ChooseJobAction) {
        replaceFragment(ChooseJobFragment.FACTORY.newInstance(), ChooseJobFragment.FACTORY.tag())
    }

    private fun navigateCompany(action: ChooseCompanyAction) {
        replaceFragment(ChooseCompanyFragment.FACTORY.newInstance(), ChooseCompanyFragment.FACTORY.tag)
    }

    private fun navigateLocation(action: ChooseLocationAction) {
        replaceFragment(ChooseLocationFragment.FACTORY.create(), ChooseLocationFragment.FACTORY.tag)
    }

    private fun navigateAlias(action: ChooseAliasAction) {
        replaceFragment(ChooseAliasFragmentFactory.newInstance(), ChooseAliasFragmentFactory.getTAG())
    }

    private fun handleRecipients(action: DirectReportsAction) {
        replaceFragment(
            DirectReportsFragment.factory.create(action.userId, action.displayName),
            DirectReportsFragment.factory.className
        )
    }

    private fun navigateExpandAudience(action: ExpandFeedAudienceAction) {
        replaceFragment(
            ExpandFeedAudienceFragment.FACTORY.create(action.contentId),
            ExpandFeedAudienceFragment.FACTORY.tag
        )
    }

    private fun navigateBoostPost(action: BoostPostAction) {
        replaceFragment(BoostPostFragment.FACTORY.create(action.event), BoostPostFragment.FACTORY.tag)
    }

    private fun navigateFeedback(action: FeedbackAction) {
        replaceFragment(FeedbackFragmentFactory.newInstance(), FeedbackFragment.TAG)
    }

    /**
     * Not cancelable, so it stays until replaced or dismissed by onDestroy.
     */
    private fun showLogoutProgress(action: LogoutProgressAction) {
        val view = LogoutProgressView(this)
        showDialog(
            MaterialAlertDialogBuilder(this)
                .setView(view)
                .setTitle(R.string.logging_out)
                .setCancelable(false)
                .show()
        )
    }

    private fun navigateNotifications(action: NotificationsAction) {
        showFragment(NotificationFragmentFactory.newInstance(), NotificationFragmentFactory.tag)
    }

    private fun navigateMandatoryReads(action: MandatoryReadsAction) {
        replaceFragment(MandatoryReadsFragment.Companion.create(), MandatoryReadsFragment.Companion.tag)
    }

    private fun navigateFeedEvent(action: FeedEventAnalyticsAction) {
        replaceFragment(
            FeedEventAnalyticsFragmentFactory.newInstance(action.eventId),
            FeedEventAnalyticsFragmentFactory.getTAG()
        )
    }

    private fun navigateGalleryOrganiser(action: GalleryAction) {
        replaceFragment(
            GalleryOrganiserFragmentFactory.newInstance(action.items),
            GalleryOrganiserFragmentFactory.getTAG()
        )
    }

    private fun navigateFeedAction(action: FeedNavigationAction) {
        val newFragmentName = FilteredFeedPagerFragment.TAG
        replaceFragment(
            FilteredFeedPagerFragment.FACTORY.newInstance(action.filterId, action.filterName),
            newFragmentName
        )
    }

    private fun navigateFeedFilters(action: FeedFiltersAction) {
        replaceFragment(FeedFiltersFragment.Companion.create(), FeedFiltersFragment.TAG)
    }

    /**
     * A new sheet instance is shown on each action.
     */
    private fun showInfoSheet(action: InfoSheetAction) {
        InfoSheetFragment().show(supportFragmentManager, InfoSheetFragment.TAG)
    }

    /**
     * The dismiss listener records the dialog as shown however it closes, including through Find
     * out more.
     */
    private fun confirmRestricted(action: RestrictedAction) {
        showDialog(
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.account_restricted_dialog_title)
                .setMessage(R.string.account_restricted_dialog_description)
                .setPositiveButton(R.string.find_out_more) { _, _ ->
                    rxEventBus.post(HelpAction.RestrictedFeed.INSTANCE)
                }
                .setNegativeButton(R.string.ok, null)
                .setOnDismissListener {
                    // Runs on any dismissal, not just the OK button.
                    dataManager.setRestrictedDialogShown(true)
                }
                .show()
        )
    }

    /**
     * Tagged by class name, a tag the post schedule screen also uses.
     */
    private fun navigatePostPlanner(action: PostPlannerAction) {
        pushFragment(PostPlannerFragmentFactory.newInstance(), PostPlannerFragment::class.java.name)
    }

    /**
     * Shares the planner's tag; as a dialog it is pushed, otherwise it replaces.
     */
    private fun navigatePostSchedule(action: PostScheduleAction) {
        val fragment = PostScheduleFragmentFactory.newInstance(
            action.postItem,
            action.updateCallback,
            action.showAsDialog,
            action.dialogDoneString,
            action.allowRemoveSchedule
        )
        // Only showAsDialog chooses between pushing and replacing.
        if (action.showAsDialog) {
            pushFragment(fragment, PostPlannerFragment::class.java.name)
        } else {
            replaceFragment(fragment, PostPlannerFragment::class.java.name)
        }
    }

    /**
     * Without a done button the screen is pushed; with one it replaces.
     */
    private fun navigateFeaturePost(action: FeaturePostAction) {
        val fragment = FeaturePostFragmentFactory.newInstance(
            action.postItem,
            action.updateCallback,
            action.showPreview,
            action.showBackButton,
            action.showDoneButton
        )
        if (!action.showDoneButton) {
            pushFragment(fragment, FeaturePostFragmentFactory.tag)
        } else {
            replaceFragment(fragment, FeaturePostFragmentFactory.tag)
        }
    }

    private fun navigatePostOption(action: PostOptionAction) {
        pushFragment(
            PostOptionFragment.Companion.create(action.postItem, action.updateCallback, action.canFeature),
            PostOptionFragment.Companion.fragmentTag
        )
    }

    private fun navigatePrivacy(action: GroupIdAction) {
        replaceFragment(GroupPrivacyFragment.Companion.newInstance(action.groupId), GroupPrivacyFragment.Companion.tag)
    }

    private fun navigateShareBoxLink(action: ShareBoxLinkNavigationAction) {
        replaceFragment(
            ShareBoxLinkFragmentFactory.newInstance(action.selection, action.text, action.url),
            ShareBoxLinkFragmentFactory.logTag
        )
    }

    private fun navigateTranslation(action: TranslationAction) {
        replaceFragment(TranslationFragment.FACTORY.newInstance(), TranslationFragment.getSharedTag())
    }

    private fun navigateContentLanguage(action: ContentLanguageAction) {
        replaceFragment(ContentLanguageFragment.COMPANION.newInstance(), ContentLanguageFragment.COMPANION.tag)
    }

    private fun navigateUserStatus(action: UserStatusAction) {
        replaceFragment(UserStatusFragmentFactory.newInstance(), UserStatusFragmentFactory.tag)
    }

    private fun navigateNotificationSettings(action: NotificationSettingsAction) {
        replaceFragment(NotificationSettingsFragment.companion.newInstance(), NotificationSettingsFragment.companion.tag)
    }

    private fun navigateConversationNotifications(action: ConversationNotificationSettingsAction) {
        replaceFragment(
            ConversationNotificationSettingsFragment.companion.newInstance(action.conversationId),
            ConversationNotificationSettingsFragment.companion.tag
        )
    }

    private fun navigateRestrictSettings(action: ConversationRestrictSettingsAction) {
        replaceFragment(
            ConversationRestrictSettingsFragment.Companion.create(action.conversationId),
            ConversationRestrictSettingsFragment.Companion.tag
        )
    }

    private fun navigateReportContact(action: ReportContactAction) {
        replaceFragment(ReportContactFragment.companion.newInstance(action.userId), ReportContactFragment.companion.tag)
    }

    private fun navigateReportContactSuccess(action: ReportContactSuccessAction) {
        replaceFragment(
            ReportContactSuccessFragmentFactory.newInstance(action.userId),
            ReportContactSuccessFragmentFactory.tag
        )
    }

    private fun navigateSchedulePostDetail(action: SchedulePostDetailAction) {
        replaceFragment(
            SchedulePostDetailFragmentFactory.newInstance(action.contentId),
            SchedulePostDetailFragmentFactory.tag
        )
    }

    /**
     * Added without replacing, so the screen underneath stays; checkBiometrics looks for this tag
     * to avoid adding a second one.
     */
    private fun navigateBiometrics(action: BiometricProtectAction) {
        supportFragmentManager.beginTransaction()
            .add(
                BiometricProtectDeviceFragment.companion.newInstance(action.mode, action.hasError, action.success),
                BiometricProtectDeviceFragment.companion.tag
            )
            .commit()
    }

    /**
     * Does nothing while no controller was taken in onCreate.
     */
    private fun authenticateBiometrics(action: BiometricAuthAction) {
        biometricController?.authenticate(this, action.success, action.error)
    }

    /**
     * Tracks the request and each outcome; only Rate the app marks the app as reviewed.
     */
    private fun showReviewPrompt(event: ReviewPromptEvent) {
        dataManager.trackReviewPrompt("Requested", "Automated")
        showDialog(
            MaterialAlertDialogBuilder(this)
                .setView(R.layout.dialog_review)
                .setPositiveButton(R.string.send_feedback) { _, _ ->
                    dataManager.trackReviewPrompt("Send Feedback", "Automated")
                    sendFeedback()
                }
                .setNegativeButton(R.string.rate_the_app) { _, _ ->
                    dataManager.setAppReviewed()
                    // Tracked before the store opens.
                    dataManager.trackReviewPrompt("Opened Store", "Automated")
                    openStoreReview()
                }
                .setOnCancelListener {
                    dataManager.trackReviewPrompt("Cancelled", "Automated")
                }
                .show()
        )
    }

    private fun showSnackbar(messageRes: Int) {
        Snackbar.make(binding.contentContainer, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The subscription is not kept, hence the suppression; each call shows the banner at once and
     * hides it 2750 ms later, and an older call's hide can cut a newer banner short.
     */
    @SuppressLint("CheckResult")
    private fun showSnack(titleId: Int) {
        // The emitted item is ignored; it only drives the show and the delayed hide.
        Observable.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                topSnackbarText.setText(titleId)
                topSnackbar.setVisibleOrGone(true)
            }
            .delay(2750L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                topSnackbar.animateVisible(false)
            }
    }

    /**
     * Holds the saved-state key for the handled-intent flag.
     */
    companion object {
        /**
         * Built from the class's simple name, giving "MainActivity_DID_HANDLE_INTENT".
         */
        private val DID_HANDLE_INTENT_KEY = MainActivity::class.java.simpleName + "_DID_HANDLE_INTENT"
    }
}
