/*
 * Wires the app shell: MainActivity, link entry, sharing into the app, notices, the biometric
 * lock, the department picker, the bottom banner and the video views. MainActivity first gets its
 * loader base's context and presenter through LoaderActivityInjector, then has its own fields set
 * directly; the other screens get theirs through static setter helpers. Presenters are built new
 * on each call over the graph's SyncManager. Objects other parts must reach as the same one come
 * from graph().single under keys also used in SettingsInjections and TeamsInjections: the
 * notification coordinator, the messenger, picker state and selections. Methods with nothing to
 * add keep empty bodies so the component still satisfies each injector interface.
 */
package app.di2.graph;

import com.welleno.android.ui.base.BottomSheetContainerFragment;
import com.welleno.android.ui.base.EmptyActivity;
import com.welleno.android.ui.loader.BrowsableActivity;
import com.welleno.android.ui.loader.DataManagerInjector;
import com.welleno.android.ui.loader.LoaderActivityInjector;
import com.welleno.android.ui.loader.LoaderPresenter;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.main.SharedTextPresenter;
import com.welleno.android.ui.main.UnreadCountPresenter;
import com.welleno.android.ui.share.ShareMessageActivity;
import com.welleno.android.ui.share.ShareMessageActivityMembersInjector;
import com.welleno.android.ui.share.ShareMessageFragment;
import com.welleno.android.ui.share.ShareMessageFragmentMembersInjector;
import com.welleno.android.ui.share.ShareMessagePresenter;

import analytics2.FolderAnalyticsRecorder;
import app.biometric.BiometricProtectDeviceFragment;
import app.biometric.ComponentFieldInjector;
import app.chat.picker.ChatRecipientSearchPresenter;
import app.notification.NotificationCoordinator;
import app.pridelix.FullScreenNoticeFragment;
import app.pridelix.NoticeFragment;
import app.pridelix.TlsUpgradeFailedFragment;
import app.pridelix.UpgradeInjectorSupport;
import app.pridelix.UpgradePresenter;
import app.survey2.SurveyNavigator;
import app.sync.ConversationMessenger;
import app.sync.SyncManager;

import account.edit.PickerSelections;
import department.ChooseDepartmentFragment;
import com.welleno.android.ui.base.bottombanner.BottomBanner;
import com.welleno.android.ui.base.bottombanner.BottomBannerMembersInjector;
import com.welleno.android.ui.base.bottombanner.BottomBannerPresenter;
import com.welleno.android.ui.base.video.capture.VideoCaptureActivity;
import com.welleno.android.ui.base.video.widget.VideoPlayerView;
import com.welleno.android.ui.base.video.widget.VideoPlayerViewMembersInjector;
import department.DepartmentSearchPresenter;

/**
 * The wiring of the main shell's screens: the start gate (LoaderActivity under MainActivity),
 * links (BrowsableActivity), the main screen, notices, the biometric lock and sharing into the
 * app. The base classes' fields are filled by the component before these run.
 */
public interface ShellInjections extends
        com.welleno.android.ui.main.MainActivityInjector,
        com.welleno.android.ui.loader.ActivityInjector,
        com.welleno.android.ui.share.ShareMessageActivityInjector,
        com.welleno.android.ui.share.ShareMessageFragmentInjector,
        com.welleno.android.ui.base.EmptyActivityInjector,
        com.welleno.android.ui.base.ActivityComponent,
        app.pridelix.UpgradeInjector,
        app.pridelix.FullScreenNoticeInjector,
        app.pridelix.NoticeFragmentInjector,
        app.biometric.BiometricProtectListener,
        department.ChooseDepartmentInjector,
        com.welleno.android.ui.base.bottombanner.BottomBannerComponent,
        com.welleno.android.ui.base.video.widget.VideoPlayerViewInjector,
        com.welleno.android.ui.base.video.capture.ActivityInjector,
        app.hilt.FeedLikeUsersInjector {

    AppGraph graph();

    /** The session gate, then the main screen's presenters and services. */
    @Override
    default void inject(MainActivity activity) {
        // Read once so every presenter and field below is built on one SyncManager reference.
        SyncManager syncManager = graph().syncManager();
        // The loader base's context and a new LoaderPresenter are set before MainActivity's own
        // fields.
        LoaderActivityInjector.setContext(activity, graph().context());
        LoaderActivityInjector.setPresenter(activity, new LoaderPresenter(syncManager));
        activity.dataManager = syncManager;
        activity.configManager = graph().configManager();
        // Same key and constructor arguments as SettingsInjections.getNotificationService, so the
        // activity and the push services share one coordinator entry; the two suppliers must stay
        // in step.
        activity.notificationService = graph().single(NotificationCoordinator.class, () -> new NotificationCoordinator(
                graph().context(), graph().brandingStyler(), syncManager, graph().navigationContracts(), graph().configManager()));
        activity.sharePresenter = new SharedTextPresenter(syncManager);
        activity.unreadPresenter = new UnreadCountPresenter(syncManager);
        activity.noticePresenter = new UpgradePresenter(graph().context(), syncManager);
        // The recorder and navigator are new per activity, unlike the FolderAnalyticsRecorder that
        // SettingsInjections.settingsClientActions takes from graph().single.
        activity.folderAnalyticsRecorder = new FolderAnalyticsRecorder(syncManager);
        activity.surveyLauncher = new SurveyNavigator(syncManager, graph().eventBus());
    }

    @Override
    default void inject(BrowsableActivity activity) {
        // A link entry is given only the data facade.
        DataManagerInjector.setDataManager(activity, graph().syncManager());
    }

    @Override
    default void inject(ShareMessageActivity activity) {
        // The share activity builds its own SharedTextPresenter and LoaderPresenter, separate from
        // MainActivity's but over the same SyncManager.
        SyncManager syncManager = graph().syncManager();
        ShareMessageActivityMembersInjector.injectSharePresenter(activity, new SharedTextPresenter(syncManager));
        ShareMessageActivityMembersInjector.injectLoaderPresenter(activity, new LoaderPresenter(syncManager));
        ShareMessageActivityMembersInjector.injectDataManager(activity, syncManager);
    }

    @Override
    default void inject(ShareMessageFragment fragment) {
        SyncManager syncManager = graph().syncManager();
        // Same key and arguments as SettingsInjections.settingsMessenger, so shared text goes out
        // through the messenger the notification actions use.
        ConversationMessenger messenger = graph().single(ConversationMessenger.class,
                () -> new ConversationMessenger(graph().context(), syncManager));
        ShareMessageFragmentMembersInjector.injectShareMessagePresenter(fragment,
                new ShareMessagePresenter(syncManager, messenger, graph().messageUploader()));
        ShareMessageFragmentMembersInjector.injectSearchPresenter(fragment, new ChatRecipientSearchPresenter(syncManager));
        // PickerListState uses the same key in inject(ChooseDepartmentFragment) and
        // TeamsInjections.teamsPicker, so each picker list reached through these methods binds to
        // one state entry.
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(app.picker.PickerListState.class, app.picker.PickerListState::new));
    }

    @Override
    default void inject(EmptyActivity activity) {
        // Nothing beyond BaseActivity's fields.
    }

    @Override
    default void inject(BottomSheetContainerFragment fragment) {
        // Only the graph's event bus is handed over, through the setter shown.
        com.welleno.android.ui.base.PresenterMembersInjector.injectRemoteConfig(fragment, graph().eventBus());
    }

    @Override
    default void injectMembers(TlsUpgradeFailedFragment fragment) {
        // The TLS notice is given the graph's navigation contracts.
        UpgradeInjectorSupport.injectDependency(fragment, graph().navigationContracts());
    }

    @Override
    default void inject(FullScreenNoticeFragment fragment) {
        // Nothing beyond BaseFragment's fields.
    }

    @Override
    default void inject(NoticeFragment fragment) {
        // Nothing beyond BaseFragment's fields.
    }

    @Override
    default void onFragmentAttached(BiometricProtectDeviceFragment fragment) {
        // Called from the listener's attach callback rather than an inject call; each call sets
        // three graph objects on the lock fragment.
        ComponentFieldInjector.injectSessionTracker(fragment, graph().brandingStyler());
        ComponentFieldInjector.injectDataManager(fragment, graph().syncManager());
        ComponentFieldInjector.injectRxEventBus(fragment, graph().eventBus());
    }

    /** The profile editor's department picker; the selections are the editor's shared ones. */
    @Override
    default void inject(ChooseDepartmentFragment fragment) {
        // Binds the shared picker state, and takes PickerSelections from graph().single so the
        // editor's selections are the same entry; the search presenter is new per fragment.
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(app.picker.PickerListState.class, app.picker.PickerListState::new));
        fragment.chooserState = graph().single(PickerSelections.class, PickerSelections::new);
        fragment.searchPresenter = new DepartmentSearchPresenter(graph().syncManager());
    }

    /** The banner above the bottom bar (tasks, away, do not disturb, snooze). */
    @Override
    default void injectBanner(BottomBanner banner) {
        // One SyncManager reference feeds the presenter, recorder, navigator and data field; the
        // recorder and navigator are new per banner.
        SyncManager syncManager = graph().syncManager();
        BottomBannerMembersInjector.injectPresenter(banner, new BottomBannerPresenter(syncManager));
        BottomBannerMembersInjector.injectRouter(banner, new FolderAnalyticsRecorder(syncManager));
        BottomBannerMembersInjector.injectTracker(banner, graph().brandingStyler());
        BottomBannerMembersInjector.injectSession(banner, graph().eventBus());
        BottomBannerMembersInjector.injectDataManager(banner, syncManager);
        BottomBannerMembersInjector.injectFeatureFlags(banner, graph().configManager());
        BottomBannerMembersInjector.injectImageLoader(banner, new SurveyNavigator(syncManager, graph().eventBus()));
    }

    /** The inline video player of posts and messages. */
    @Override
    default void inject(VideoPlayerView view) {
        // The player receives four existing graph objects; nothing is created here.
        VideoPlayerViewMembersInjector.injectApiService(view, graph().serviceFactory());
        VideoPlayerViewMembersInjector.injectConfigManager(view, graph().configManager());
        VideoPlayerViewMembersInjector.injectDataManager(view, graph().syncManager());
        VideoPlayerViewMembersInjector.injectRxEventBus(view, graph().eventBus());
    }

    @Override
    default void injectActivity(VideoCaptureActivity activity) {
        // Nothing beyond BaseActivity's fields.
    }

    /** One page of a post's reactions (the people who reacted with one reaction type). */
    @Override
    default void inject(app.hilt.FeedLikeUsersFragment fragment) {
        // A new presenter per page, so each reaction type's page keeps its own.
        app.hilt.PresenterInjector.injectPresenter(fragment, new app.hilt.FeedLikeUsersPresenter(graph().syncManager()));
    }
}
