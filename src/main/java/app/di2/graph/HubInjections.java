/*
 * Builds the hub screens' objects and hands them over. Each default method pulls services from
 * graph() and passes them, with newly built presenters and adapters, into a screen through that
 * screen's static setter class. Three objects go through graph().single keyed by their class: the
 * folder analytics recorder, the client action handler (with its ConversationMessenger) and the
 * search state. Presenters, adapters, HubController and DownloadRouter are built anew on every
 * call. Every search tab runs injectSearchTab first and then sets its own presenter, data source
 * or view model.
 */
package app.di2.graph;

import analytics2.FolderAnalyticsRecorder;
import app.clientaction.ClientActionHandler;
import app.connectionrequest.ConnectionRequestPresenterImpl;
import app.feed.folder.FolderPresenterImpl;
import app.folder.HubController;
import app.folder.markread.FolderMarkReadDialog;
import app.folder.markread.FolderReadPresenter;
import app.folder.markread.MarkReadDialogInjector;
import app.folders.FolderSearchFragment;
import app.folders.FolderSearchInjectors;
import app.folders.FolderSearchPresenter;
import app.garlavik.ExternalServiceWebViewFragment;
import app.media.search.MediaSearchFragment;
import app.media.search.MediaSearchFragmentInjector;
import app.media.search.MediaSearchPresenter;
import app.search.SearchAllFragment;
import app.search.SearchAllFragmentInjector;
import app.search.SearchResultsAdapter;
import app.search.email.EmailSearchFragment;
import app.search.email.EmailSearchInjector;
import app.search.email.EmailSearchPresenter;
import app.search.ui.AppSearchFragment;
import app.search.ui.AppSearchInjection;
import app.search.ui.AppSearchPresenter;
import app.search3.BaseSearchFragment;
import app.search3.SearchFragmentInjector;
import app.search3.SearchStateHolder;
import app.sync.ConversationMessenger;
import app.survey2.SurveyNavigator;
import app.ui.fragment.FragmentFieldInjector;
import app.ui.fragment.HubSubfolderFragment;
import app.ui.search.MessageSearchPresenter;
import app.ui.search.SearchFragmentFieldInjector;
import app.ui.search.SearchResultsFragment;
import app.webview.BaseWebFragment;
import app.webview.PresenterInjector;
import app.webview.WebViewFragment;
import app.webview.WebViewFragmentBinder;
import app.webview.WebViewPresenter;
import app.zenterel.MandatoryReadsFragment;
import com.welleno.android.ui.search.BasicSearchFragment;
import com.welleno.android.ui.search.SearchAppBarBinder;
import com.welleno.android.ui.search.SearchAppBarLayout;
import com.welleno.android.ui.search.SearchFragmentMembersInjector;
import com.welleno.android.ui.search.recent.RecentContactAdapter;
import com.welleno.android.ui.search.recent.RecentSearchAdapter;
import com.welleno.android.ui.search.recent.RecentSearchPresenter;
import com.welleno.android.ui.search.recent.SearchResultsBinder;
import com.welleno.android.ui.search.recent.SearchResultsView;
import connectedservice.ConnectedServiceFieldInjector;
import connectedservice.ConnectedServicePresenter;
import connectedservice.ConnectedServiceSearchFragment;
import document.DocumentSearchFragment;
import document.DocumentSearchFragmentInjector;
import document.DocumentSearchViewModel;
import download.DownloadRouter;
import folder.hub.HubFragment;
import folder.hub.HubFragmentInjections;
import folder.sheet.HubItemBottomSheet;
import folder.sheet.HubItemBottomSheetFieldSetter;
import search.ConversationSearchFragment;
import search.SearchPresenter;
import search.SearchPresenterInjector;
import usersearch.UserSearchDataSource;
import usersearch.UserSearchFragment;
import usersearch.UserSearchFragmentMembersInjector;

/**
 * The wiring of the hub part's screens: the hub tab and its sub-folders, the folder
 * sheet and the mark-read sheet, mandatory reads, the web views (pages, micro apps, external
 * service documents) and the global search with its tabs and recent searches. Each inject builds
 * the screen's presenters and adapters from the application graph and hands them over through
 * the screen's own setters. The search state and the folder-open analytics are one a graph; the
 * client actions are the graph's one ClientActionHandler.
 */
public interface HubInjections extends
        folder.hub.HubFragmentInjector,
        folder.sheet.HubItemBottomSheetInjector,
        app.folder.markread.MarkReadCallback,
        app.zenterel.FragmentInjector,
        app.ui.fragment.FragmentInjector,
        app.webview.WebFragmentInjector,
        app.webview.FragmentAware,
        app.garlavik.ExternalServiceWebViewFragmentInjector,
        com.welleno.android.ui.search.SearchFragmentInjector,
        com.welleno.android.ui.search.SearchAppBarCallback,
        com.welleno.android.ui.search.recent.SearchResultsComponent,
        app.search.SearchFragmentComponent,
        app.search.ui.AppSearchInjector,
        app.search.email.EmailSearchComponent,
        app.folders.FolderSearchInjector,
        app.media.search.MediaSearchFragmentComponent,
        app.ui.search.SearchFragmentInjector,
        search.SearchFragmentInjector,
        usersearch.FragmentInjector,
        document.DocumentSearchComponent,
        connectedservice.ConnectedServiceInjector {

    /**
     * This is the only method declared here without a body; the implementing component supplies
     * it. Every default method calls it again instead of keeping the result, so each call uses
     * whatever the component returns at that moment.
     */
    AppGraph graph();

    // ------------------------------------------------------------------ shared objects

    /** Batches the folder-open events of every screen that opens hub items. */
    default FolderAnalyticsRecorder hubFolderAnalytics() {
        // Keyed by FolderAnalyticsRecorder.class. The hub tab, sub-folders, item sheet, mandatory
        // reads, every search tab and the client action handler all ask for it through this
        // method, so they all go through the one key.
        return graph().single(FolderAnalyticsRecorder.class, () -> new FolderAnalyticsRecorder(graph().syncManager()));
    }

    /**
     * Builds the handler for its class key from the event bus, a ConversationMessenger fetched
     * under its own class key, the sync manager, this part's folder analytics recorder and a new
     * SurveyNavigator. WebViewFragment, every search tab and the search-all results adapter
     * receive it through this method.
     */
    default ClientActionHandler hubClientActions() {
        return graph().single(ClientActionHandler.class, () -> new ClientActionHandler(
                graph().eventBus(),
                graph().single(ConversationMessenger.class, () -> new ConversationMessenger(graph().context(), graph().syncManager())),
                graph().syncManager(),
                hubFolderAnalytics(),
                new SurveyNavigator(graph().syncManager(), graph().eventBus())));
    }

    /** The query, results and position of the search screen, shared by its pager and its tabs. */
    default SearchStateHolder hubSearchState() {
        // The constructor reference is only the supplier passed for the SearchStateHolder.class
        // key. BasicSearchFragment and every tab obtain the state through this method alone.
        return graph().single(SearchStateHolder.class, SearchStateHolder::new);
    }

    /**
     * Not keyed: every call builds a new DownloadRouter from context, sync manager, config manager
     * and event bus, so the hub tab and each sub-folder screen get their own.
     */
    default DownloadRouter newDownloadRouter() {
        return new DownloadRouter(graph().context(), graph().syncManager(), graph().configManager(), graph().eventBus());
    }

    // ------------------------------------------------------------------ hub tab

    @Override
    default void inject(HubFragment fragment) {
        // The hub tab gets the context, a new download router, the keyed analytics recorder, a new
        // HubController styled by the branding styler, and a new HubPresenter; the sub-folder and
        // mandatory-reads screens build their own HubController of the same kind.
        HubFragmentInjections.setAppContext(fragment, graph().context());
        HubFragmentInjections.setDataSource(fragment, newDownloadRouter());
        HubFragmentInjections.setFolderAnalyticsRecorder(fragment, hubFolderAnalytics());
        HubFragmentInjections.setHubAdapter(fragment, new HubController(graph().brandingStyler()));
        HubFragmentInjections.setPresenter(fragment, new app.folder.HubPresenter(graph().syncManager()));
    }

    @Override
    default void inject(HubSubfolderFragment fragment) {
        // The sub-folder screen receives the same kinds of objects as the hub tab, with a new
        // FolderPresenterImpl in place of the context, each through the FragmentFieldInjector
        // setter named on its line.
        FragmentFieldInjector.injectTracker(fragment, newDownloadRouter());
        FragmentFieldInjector.injectFeatureFlags(fragment, hubFolderAnalytics());
        FragmentFieldInjector.injectThemeManager(fragment, new FolderPresenterImpl(graph().syncManager()));
        FragmentFieldInjector.injectAuthSession(fragment, new HubController(graph().brandingStyler()));
        FragmentFieldInjector.injectUserRepository(fragment, new app.folder.HubPresenter(graph().syncManager()));
    }

    @Override
    default void inject(HubItemBottomSheet bottomSheet) {
        // The item sheet builds nothing new: config manager, sync manager and event bus come
        // straight from the graph, and the analytics recorder is the keyed one the hub tab also
        // gets.
        HubItemBottomSheetFieldSetter.setConfigManager(bottomSheet, graph().configManager());
        HubItemBottomSheetFieldSetter.setDataManager(bottomSheet, graph().syncManager());
        HubItemBottomSheetFieldSetter.setFolderAnalyticsRecorder(bottomSheet, hubFolderAnalytics());
        HubItemBottomSheetFieldSetter.setRxEventBus(bottomSheet, graph().eventBus());
    }

    /** The mark-read sheet (its injector interface names the call onMarkReadDismissed). */
    @Override
    default void onMarkReadDismissed(FolderMarkReadDialog dialog) {
        // Each sheet gets a new FolderReadPresenter, while the navigator slot receives the sync
        // manager itself.
        MarkReadDialogInjector.setPresenter(dialog, new FolderReadPresenter(graph().syncManager()));
        MarkReadDialogInjector.setNavigator(dialog, graph().syncManager());
        MarkReadDialogInjector.setRxEventBus(dialog, graph().eventBus());
    }

    // ------------------------------------------------------------------ mandatory reads

    @Override
    default void inject(MandatoryReadsFragment fragment) {
        // Mandatory reads reuse the hub's adapter type and the keyed analytics recorder, with a
        // new MandatoryReadsPresenter from the zenterel package as presenter.
        app.zenterel.FragmentFieldInjector.setAdapter(fragment, new HubController(graph().brandingStyler()));
        app.zenterel.FragmentFieldInjector.setAnalyticsRecorder(fragment, hubFolderAnalytics());
        app.zenterel.FragmentFieldInjector.setPresenter(fragment, new app.zenterel.MandatoryReadsPresenter(graph().syncManager()));
    }

    // ------------------------------------------------------------------ web pages and micro apps

    @Override
    default void inject(BaseWebFragment fragment) {
        // Each web fragment gets its own WebViewPresenter built from the sync manager and config
        // manager; the same construction is repeated for WebViewFragment and
        // ExternalServiceWebViewFragment below.
        PresenterInjector.injectPresenter(fragment, new WebViewPresenter(graph().syncManager(), graph().configManager()));
    }

    /** WebViewFragment's own injection replaces the base web fragment's, so it sets the presenter too. */
    @Override
    default void injectWebViewFragment(WebViewFragment fragment) {
        // Beyond the base presenter, this adds the keyed client action handler and a new
        // FolderPresenterImpl.
        PresenterInjector.injectPresenter(fragment, new WebViewPresenter(graph().syncManager(), graph().configManager()));
        WebViewFragmentBinder.injectClientActionService(fragment, hubClientActions());
        WebViewFragmentBinder.injectFolderPresenter(fragment, new FolderPresenterImpl(graph().syncManager()));
    }

    @Override
    default void inject(ExternalServiceWebViewFragment fragment) {
        // Same presenter construction as the base web fragment and nothing else: no client action
        // handler or folder presenter.
        PresenterInjector.injectPresenter(fragment, new WebViewPresenter(graph().syncManager(), graph().configManager()));
    }

    // ------------------------------------------------------------------ search

    @Override
    default void injectFragment(BasicSearchFragment fragment) {
        // The search pager gets a new app.search.SearchRepository in its search-all presenter slot
        // and the keyed search state, the same state its tabs receive in injectSearchTab.
        SearchFragmentMembersInjector.injectSearchAllPresenter(fragment, new app.search.SearchRepository(graph().syncManager()));
        SearchFragmentMembersInjector.injectSearchManager(fragment, hubSearchState());
    }

    @Override
    default void attachTo(SearchAppBarLayout searchAppBarLayout) {
        // The app bar creates nothing; it only needs the branding styler, which is bound as its
        // listener.
        SearchAppBarBinder.bindListener(searchAppBarLayout, graph().brandingStyler());
    }

    @Override
    default void inject(SearchResultsView view) {
        // The recent-searches view gets two new adapters (contacts and past queries) and a new
        // RecentSearchPresenter, none of them passed to any other view here.
        SearchResultsBinder.setContactAdapter(view, new RecentContactAdapter());
        SearchResultsBinder.setQueryAdapter(view, new RecentSearchAdapter());
        SearchResultsBinder.setPresenter(view, new RecentSearchPresenter(graph().syncManager()));
    }

    /** The fields every search tab has from BaseSearchFragment. */
    default void injectSearchTab(BaseSearchFragment fragment) {
        // Not an override; each tab's inject calls it first. Client actions, analytics and search
        // state come from their keys, while the ConnectionRequestPresenterImpl is new for every
        // tab.
        SearchFragmentInjector.setClientActionService(fragment, hubClientActions());
        SearchFragmentInjector.setFolderAnalyticsRecorder(fragment, hubFolderAnalytics());
        SearchFragmentInjector.setInvitePeoplePresenter(fragment, new ConnectionRequestPresenterImpl(graph().syncManager()));
        SearchFragmentInjector.setSearchManager(fragment, hubSearchState());
    }

    @Override
    default void inject(SearchAllFragment fragment) {
        injectSearchTab(fragment);
        // The results adapter is given the same keyed client action handler the tab received in
        // injectSearchTab, plus the markdown renderer, styler, sync manager and event bus.
        SearchAllFragmentInjector.injectAdapter(fragment, new SearchResultsAdapter(graph().markdownRenderer(),
                graph().brandingStyler(), graph().syncManager(), graph().eventBus(), hubClientActions()));
    }

    @Override
    default void inject(AppSearchFragment fragment) {
        injectSearchTab(fragment);
        // Like the tabs below: shared fields first, then a single object built from the sync
        // manager alone.
        AppSearchInjection.injectPresenter(fragment, new AppSearchPresenter(graph().syncManager()));
    }

    @Override
    default void inject(EmailSearchFragment fragment) {
        injectSearchTab(fragment);
        EmailSearchInjector.injectPresenter(fragment, new EmailSearchPresenter(graph().syncManager()));
    }

    @Override
    default void injectFragment(FolderSearchFragment fragment) {
        injectSearchTab(fragment);
        FolderSearchInjectors.injectPresenter(fragment, new FolderSearchPresenter(graph().syncManager()));
    }

    @Override
    default void injectFragment(MediaSearchFragment fragment) {
        injectSearchTab(fragment);
        MediaSearchFragmentInjector.injectPresenter(fragment, new MediaSearchPresenter(graph().syncManager()));
    }

    /** The messages tab. */
    @Override
    default void inject(SearchResultsFragment fragment) {
        injectSearchTab(fragment);
        SearchFragmentFieldInjector.injectPresenter(fragment, new MessageSearchPresenter(graph().syncManager()));
    }

    /** The chats tab. */
    @Override
    default void injectFragment(ConversationSearchFragment fragment) {
        injectSearchTab(fragment);
        SearchPresenterInjector.injectPresenter(fragment, new SearchPresenter(graph().syncManager()));
    }

    /** The people tab. */
    @Override
    default void injectUserSearchFragment(UserSearchFragment fragment) {
        injectSearchTab(fragment);
        // The people tab takes a UserSearchDataSource where the other tabs take a presenter.
        UserSearchFragmentMembersInjector.injectDataSource(fragment, new UserSearchDataSource(graph().syncManager()));
    }

    @Override
    default void injectFragment(DocumentSearchFragment fragment) {
        injectSearchTab(fragment);
        // The document tab takes a view model instead of a presenter.
        DocumentSearchFragmentInjector.injectViewModel(fragment, new DocumentSearchViewModel(graph().syncManager()));
    }

    /** The connected services tab. */
    @Override
    default void inject(ConnectedServiceSearchFragment fragment) {
        injectSearchTab(fragment);
        ConnectedServiceFieldInjector.injectPresenter(fragment, new ConnectedServicePresenter(graph().syncManager()));
        // Besides search-all's adapter, this tab is the only search screen that also receives the
        // markdown renderer.
        ConnectedServiceFieldInjector.injectMarkdownProvider(fragment, graph().markdownRenderer());
    }
}
