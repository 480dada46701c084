/*
 * Wires the settings screens, the notification centre and the push services. Each inject method
 * builds new presenters and adapters over the graph's SyncManager and hands them to the screen
 * through its static setter helpers. Objects several paths must share come from graph().single
 * keyed by class: the notification coordinator, the messenger, the client-action handler and the
 * analytics recorder. The push entry points return the same graph objects the screens use. Nothing
 * here holds state of its own, and screens with nothing extra to set keep empty bodies.
 */
package app.di2.graph;

import com.welleno.android.core.notification.FcmMessagingService;
import com.welleno.android.core.notification.NotificationActionService;

import account.edit.AccountEditPresenter;
import accountselect.DefaultAccountPresenter;
import app.account.link.GoogleAccountLinkPresenter;
import app.clientaction.ClientActionHandler;
import app.contentlanguage.ContentLanguageAdapter;
import app.contentlanguage.ContentLanguageComponent;
import app.contentlanguage.ContentLanguageFragment;
import app.contentlanguage.ContentLanguageFragmentInjector;
import app.contentlanguage.ContentLanguagePresenter;
import app.fragment.AccountSettingsPresenter;
import app.fragment.FragmentFieldSetters;
import app.fragment.SettingsFragment;
import app.notification.NotificationActionInjections;
import app.notification.NotificationActionMembersInjector;
import app.notification.NotificationCoordinator;
import app.notifications.NotificationFragment;
import app.notifications.NotificationFragmentBinder;
import app.notifications.NotificationFragmentInjector;
import app.notifications.NotificationPresenter;
import app.notifications.ui.NotificationSettingsFragment;
import app.notifications.ui.NotificationSettingsPresenter;
import app.notifications.ui.PresenterInjector;
import app.sync.ConversationMessenger;
import app.ui.language.TranslationFragment;
import analytics2.FolderAnalyticsRecorder;
import help.HelpFragment;
import help.HelpInjector;
import image.ImageLoaderComponent;
import linkedaccounts.FragmentFieldInjector;
import linkedaccounts.LinkedAccountsAdapter;
import linkedaccounts.LinkedAccountsComponent;
import linkedaccounts.LinkedAccountsFragment;
import linkedaccounts.LinkedAccountsInjector;
import linkedaccounts.LinkedAccountsPresenter;
import linkedaccounts.ServiceLinkDialog;
import linkedaccounts.ServicePresenter;
import notification.list.NotificationListAdapter;
import photopicker.PhotoPresenter;
import photopicker.PhotoPresenterInjector;
import snooze.SnoozePresenter;
import app.survey2.SurveyNavigator;

/**
 * The settings part's wiring: the notification centre, notification settings, the
 * settings tab, linked accounts, language, help, and the push services' dependencies. Each inject
 * method builds the screen's presenters from the shared objects of the graph and hands them over
 * through the screen's own field setters; the base fields are filled by the component.
 */
public interface SettingsInjections extends NotificationFragmentInjector,
        app.notifications.ui.FragmentInjector,
        app.fragment.FragmentInjector,
        LinkedAccountsComponent,
        linkedaccounts.FragmentInjector,
        app.ui.language.FragmentInjector,
        ContentLanguageComponent,
        HelpInjector,
        NotificationActionMembersInjector,
        FcmMessagingService.MessagingEntryPoint,
        ImageLoaderComponent.ImageLoaderEntryPoint,
        app.account.link.ConnectorWebViewInjector {

    /**
     * The only source of dependencies for every default method here; the implementing component
     * supplies it, and the shell and teams parts declare the same accessor so one graph serves all
     * three.
     */
    AppGraph graph();

    // ------------------------------------------------------------------ shared by the part

    /** One notification coordinator for the app: it holds the state of the notifications shown. */
    @Override
    default NotificationCoordinator getNotificationService() {
        // Keyed by NotificationCoordinator.class with the same constructor arguments as
        // ShellInjections.inject(MainActivity), so the push services and the main activity go
        // through one entry; keep both suppliers identical, since whichever path runs first builds
        // the coordinator.
        return graph().single(NotificationCoordinator.class, () -> new NotificationCoordinator(
                graph().context(), graph().brandingStyler(), graph().syncManager(), graph().navigationContracts(), graph().configManager()));
    }

    /** The data facade, for the push service's entry point. */
    @Override
    default app.sync.SyncManager getDatabase() {
        // Returns the graph's SyncManager itself, the object every presenter in this part is built
        // on, so the push service works on the same data the screens show.
        return graph().syncManager();
    }

    @Override
    default imageloader.ImageLoaderProvider imageLoaderProvider() {
        // Passes the graph's provider through unchanged.
        return graph().imageLoaderProvider();
    }

    default ConversationMessenger settingsMessenger() {
        // Same key and arguments as ShellInjections.inject(ShareMessageFragment), so shared text
        // and notification actions send through one messenger entry.
        return graph().single(ConversationMessenger.class, () -> new ConversationMessenger(graph().context(), graph().syncManager()));
    }

    default ClientActionHandler settingsClientActions() {
        // The nested single shares the FolderAnalyticsRecorder under its own key, while the
        // SurveyNavigator is created only inside this supplier; the notification centre and the
        // connector web page both receive this handler.
        return graph().single(ClientActionHandler.class, () -> new ClientActionHandler(
                graph().eventBus(),
                settingsMessenger(),
                graph().syncManager(),
                graph().single(FolderAnalyticsRecorder.class, () -> new FolderAnalyticsRecorder(graph().syncManager())),
                new SurveyNavigator(graph().syncManager(), graph().eventBus())));
    }

    // ------------------------------------------------------------------ push (service component)

    @Override
    default void injectMembers(NotificationActionService service) {
        // The action service's three fields come from the same objects the notification screens
        // use: the SyncManager, the shared messenger and the shared coordinator.
        NotificationActionInjections.injectDataManager(service, graph().syncManager());
        NotificationActionInjections.injectMessagingService(service, settingsMessenger());
        NotificationActionInjections.injectNotificationService(service, getNotificationService());
    }

    // ------------------------------------------------------------------ screens

    /** Notification centre. */
    @Override
    default void inject(NotificationFragment fragment) {
        // Presenters and adapter are new on each call, so the centre starts with fresh ones; only
        // the client-action handler is shared, through settingsClientActions().
        NotificationFragmentBinder.setPresenter(fragment, new NotificationPresenter(graph().syncManager()));
        NotificationFragmentBinder.setAccountPresenter(fragment, new DefaultAccountPresenter(graph().syncManager()));
        NotificationFragmentBinder.setAdapter(fragment, new NotificationListAdapter(graph().brandingStyler(), graph().markdownRenderer()));
        NotificationFragmentBinder.setClientActionService(fragment, settingsClientActions());
    }

    /** Notification settings. */
    @Override
    default void inject(NotificationSettingsFragment fragment) {
        PresenterInjector.injectPresenter(fragment, new NotificationSettingsPresenter(graph().syncManager()));
    }

    /** The settings tab: account, version, log out, snooze. */
    @Override
    default void injectFragment(SettingsFragment fragment) {
        // Unlike TeamsInjections.teamsPhotoPicker, which takes a PhotoPresenter from
        // graph().single, the settings tab gets its own new one, not the presenter the team
        // screens share.
        PhotoPresenterInjector.setPresenter(fragment, new PhotoPresenter(graph().messageUploader()));
        FragmentFieldSetters.injectEditProfilePresenter(fragment, new AccountEditPresenter(graph().syncManager()));
        FragmentFieldSetters.injectSettingsPresenter(fragment, new AccountSettingsPresenter(graph().syncManager()));
        FragmentFieldSetters.injectSnoozePresenter(fragment, new SnoozePresenter(graph().syncManager()));
    }

    /** Linked accounts. */
    @Override
    default void inject(LinkedAccountsFragment fragment) {
        // This GoogleAccountLinkPresenter and the one built in injectFragment(ServiceLinkDialog)
        // are separate instances, one per screen.
        LinkedAccountsInjector.injectPresenter(fragment, new LinkedAccountsPresenter(graph().syncManager(), graph().eventBus()));
        LinkedAccountsInjector.injectAdapter(fragment, new LinkedAccountsAdapter());
        LinkedAccountsInjector.injectGoogleAuthPresenter(fragment, new GoogleAccountLinkPresenter(graph().syncManager(), graph().configManager()));
    }

    /** The service link dialog (connector and Google link). */
    @Override
    default void injectFragment(ServiceLinkDialog fragment) {
        // The dialog receives the graph's event bus directly and also inside its ServicePresenter,
        // so both see the same bus.
        FragmentFieldInjector.injectFactory(fragment, new ServicePresenter(graph().syncManager(), graph().eventBus()));
        FragmentFieldInjector.injectCoordinator(fragment, new GoogleAccountLinkPresenter(graph().syncManager(), graph().configManager()));
        FragmentFieldInjector.injectEventBus(fragment, graph().eventBus());
    }

    /** A connector's web page (linking an account): its client actions go to the app's handler. */
    @Override
    default void injectFragment(app.account.link.ConnectorWebViewFragment fragment) {
        // A new WebViewPresenter per page, paired with the shared handler from
        // settingsClientActions() for the page's client actions.
        app.webview.PresenterInjector.injectPresenter(fragment, new app.webview.WebViewPresenter(graph().syncManager(), graph().configManager()));
        app.account.link.ConnectorWebViewInjections.injectClientActionService(fragment, settingsClientActions());
    }

    /** Translation settings: nothing beyond the base. */
    @Override
    default void injectTranslationFragment(TranslationFragment fragment) {
    }

    /** Content language. */
    @Override
    default void inject(ContentLanguageFragment fragment) {
        // Presenter and adapter are new per fragment; the adapter takes no graph objects.
        ContentLanguageFragmentInjector.injectPresenter(fragment, new ContentLanguagePresenter(graph().syncManager()));
        ContentLanguageFragmentInjector.injectAdapter(fragment, new ContentLanguageAdapter());
    }

    /** Help and feedback: nothing beyond the base. */
    @Override
    default void inject(HelpFragment fragment) {
    }
}
