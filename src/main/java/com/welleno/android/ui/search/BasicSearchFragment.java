/*
 * Runs a search screen inside a fragment. Text typed into the app bar's search view becomes
 * SearchQuery values pushed into a relay, and that relay is handed to the injected repository,
 * which also has this fragment attached as its view. Each Search that reaches onSearch is stored
 * in the shared state holder and refreshes the pager adapter. It also moves the screen between
 * three display states, which decide whether tabs and pager, recents, or the no-results panel are
 * shown. Event-bus subscriptions turn recent-search taps into submitted queries and contact taps
 * into conversation actions. Everything wired in onViewCreated is torn down in onDestroyView.
 */
package com.welleno.android.ui.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.shared.BindingHolder;

import app.branding.BrandingStyler;

import com.google.android.material.tabs.TabLayoutMediator;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SortOrder;
import com.welleno.android.core.ui.tab.TabLayout;
import com.welleno.android.ui.base.ActivityHost;

import app.binding.FragmentBasicSearchBinding;

import app.tint.ViewExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import logging.Logger;

import app.navigation.ConversationAction;

import com.jakewharton.rxrelay2.PublishRelay;

import app.search3.SearchQuery;
import app.search3.RecentSearchAction;
import app.search3.SearchStateHolder;
import app.search3.BaseSearchView;
import app.search3.TabSelectedAction;

import app.search.SearchRepository;

import app.util.AndroidVersionKt;

final public class BasicSearchFragment extends SearchBaseFragment implements BaseSearchView, BindingHolder<FragmentBasicSearchBinding> {
    /**
     * Full class name, handed out through Factory.getTag.
     */
    final private static String TAG = BasicSearchFragment.class.getName();

    /**
     * The only Factory instance, because the Factory constructor is private.
     */
    public static final BasicSearchFragment.Factory FACTORY = new BasicSearchFragment.Factory();

    /**
     * Reported as the screen name by getScreenName.
     */
    final private String fragmentTag = "BasicSearchFragment";

    /**
     * Public so SearchFragmentMembersInjector can assign it during onAttach. It is null before
     * injection, so nothing in the view lifecycle may run earlier.
     */
    public SearchRepository searchAllPresenter;
    /**
     * Shared search state. onSearch writes it, tab titles read from it, and handleBack resets it.
     */
    public SearchStateHolder searchManager;
    private SearchPagerAdapter pagerAdapter;
    private String searchQuery;
    /**
     * Set by the factory from the menu item that opened search, and copied into every SearchQuery
     * built by the query listener.
     */
    private SortOrder sortOrder = SortOrder.Default;
    /**
     * Starts as Recents until the first onSearch recomputes it in updateSearchState.
     */
    private BasicSearchFragment.SearchState searchState = BasicSearchFragment.SearchState.Recents;

    /**
     * Comes from the factory's appExtended argument and is applied once the options menu has been
     * built.
     */
    private boolean appBarVisible = true;

    /**
     * Holds every subscription made in setupEvents. clear() is used rather than dispose() so the
     * same container can take new subscriptions when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Created once per fragment instance, so the same relay is handed to the repository each time
     * the view is rebuilt.
     */
    private PublishRelay<SearchQuery> queryRelay;
    /**
     * Main-looper handler, used to post the app bar reveal rather than run it inline.
     */
    private Handler handler;

    /**
     * Kept as one Runnable instance so onDestroyView can remove exactly this pending post.
     */
    private final Runnable showAppBarTask = () -> { showSearchAppBar(BasicSearchFragment.this); };


    public BasicSearchFragment() {
        PublishRelay<SearchQuery> relay = PublishRelay.create();
        this.queryRelay = relay;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * On Lollipop and later the app bar is shown with a circular reveal; on older versions it is
     * simply made visible.
     */
    private static final void showSearchAppBar(BasicSearchFragment fragment) {
        SearchAppBarLayout appBarLayout = fragment.getBinding().searchAppBar;
        if (AndroidVersionKt.isAtLeastLollipop()) {
            ViewExtensionsKt.revealCircular(fragment.getHostActivity(), appBarLayout, 0, true, true);
        } else {
            ViewExtensionsKt.setVisibleOrInvisible(appBarLayout, true);
        }
    }

    /**
     * A TabSelectedAction from the bus switches the pager to that page with smooth scrolling.
     */
    private final void subscribeToSearchEvents() {
        CompositeDisposable compositeDisposable = this.disposables;
        Observable<TabSelectedAction> searchListener = this.getRxEventBus().observe(TabSelectedAction.class);
        compositeDisposable.add(searchListener.subscribe(tabSelectedAction ->
                getBinding().viewPager.setCurrentItem(tabSelectedAction.getPosition(), true)));
    }

    /**
     * Maps searchState to visibility. SearchResults shows tabs and pager and hides the shadow.
     * NoResults shows the no-results panel. Recents shows the recents list inside
     * searchResultsView.
     */
    private final void updateTabVisibility() {
        TabLayout tabLayout = this.getBinding().tabLayout;
        ViewExtensionsKt.setVisibleOrGone(tabLayout, searchState == BasicSearchFragment.SearchState.SearchResults);
        LinearLayout noResults = this.getBinding().noResults;
        ViewExtensionsKt.setVisibleOrGone(noResults, searchState == BasicSearchFragment.SearchState.NoResults);
        // 0 and 8 are the View.VISIBLE and View.GONE constants.
        this.getBinding().searchResultsView.setNoResultsVisibility(BasicSearchFragment.SearchState.NoResults == this.searchState ? 0 : 8);
        this.getBinding().searchResultsView.setRecentsVisibility(BasicSearchFragment.SearchState.Recents == this.searchState ? 0 : 8);
        View shadow = this.getBinding().shadow;
        ViewExtensionsKt.setVisibleOrGone(shadow, searchState != BasicSearchFragment.SearchState.SearchResults);
        ViewPager2 viewPager = this.getBinding().viewPager;
        ViewExtensionsKt.setVisibleOrGone(viewPager, searchState == BasicSearchFragment.SearchState.SearchResults);
        this.getBinding().searchResultsView.refreshRecents();
    }

    /**
     * Clears the subscriptions and resets the shared search state so the next search screen starts
     * empty, then pops this fragment. It returns true so the back press counts as handled.
     */
    private final boolean handleBack() {
        disposables.clear();
        getSearchManager().reset();
        getParentFragmentManager().popBackStack();
        return true;
    }

    private static final void onBackClicked(BasicSearchFragment fragment, View it) {
        fragment.handleBack();
    }

    /**
     * Titles come from the Search currently stored in the holder, so they follow whatever onSearch
     * last stored.
     */
    private static final void setTabTitle(BasicSearchFragment fragment, com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        tab.setText(fragment.getString(fragment.getSearchManager().getSearch().getTitle(position)));
    }

    /**
     * Results take priority. Otherwise a null query means nothing has been searched yet (Recents),
     * while a query such as "abc" with no results gives NoResults.
     */
    private final void updateSearchState(Search search) {
        searchState = search.hasResults() ? BasicSearchFragment.SearchState.SearchResults : search.getQuery() == null ? BasicSearchFragment.SearchState.Recents : BasicSearchFragment.SearchState.NoResults;
    }

    /**
     * When visible, the reveal is posted so it runs after the current main-thread message. Either
     * way, the query listener is installed, the toolbar search action is collapsed, and insets are
     * requested again for the app bar.
     */
    private final void setAppBarVisible(boolean visible) {
        if (visible) {
            final Handler mainHandler = handler;
            if (mainHandler != null) {
                mainHandler.post(showAppBarTask);
            }
        } else {
            SearchAppBarLayout appBarLayout = this.getBinding().searchAppBar;
            ViewExtensionsKt.setVisibleOrInvisible(appBarLayout, true);
        }
        this.setupSearchView();
        final MenuItem menuItem = getBinding().logoToolbar.toolbar.getMenu().findItem(R.id.action_search);
        if (menuItem != null) {
            menuItem.collapseActionView();
        }
        ViewCompat.requestApplyInsets(getBinding().searchAppBar);
    }

    /**
     * Both helpers add to the same disposables, so one clear() removes them all.
     */
    private final void setupEvents() {
        subscribeToEvents();
        subscribeToSearchEvents();
    }

    /**
     * The recent-search subscription observes on the main thread because it touches the
     * SearchView. setQuery with submit true goes through onQueryTextSubmit and so pushes the query
     * into the relay. A recent-search tap is first posted to the bus as a RecentSearchAction and
     * comes back through that first subscription.
     */
    private final void subscribeToEvents() {
        CompositeDisposable eventDisposables = this.disposables;
        Observable<RecentSearchAction> searchRequestSource = this.getRxEventBus().observe(RecentSearchAction.class).observeOn(AndroidSchedulers.mainThread());
        eventDisposables.add(searchRequestSource.subscribe(action ->
                getSearchView().setQuery(action.getQuery(), true)));
        CompositeDisposable contactDisposables = this.disposables;
        Observable<InboxItem.Conversation> contactClickSource = this.getBinding().searchResultsView.getContactClickRelay();
        contactDisposables.add(contactClickSource.subscribe(conversation -> {
            // The first component of the conversation is used as its id for the
            // ConversationAction.
            String conversationId = conversation.component1();
            getRxEventBus().post(ConversationAction.factory.createForConversation(conversationId));
        }));
        CompositeDisposable recentSearchDisposables = this.disposables;
        Observable<String> recentSearchClickSource = this.getBinding().searchResultsView.getOnRecentSearchClick();
        recentSearchDisposables.add(recentSearchClickSource.subscribe(query ->
                getRxEventBus().post(new RecentSearchAction(query))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The menu flag and the postponed enter transition are set before super. The transition is
        // only started in onCreateOptionsMenu, once the toolbar menu exists.
        this.setHasOptionsMenu(true);
        this.postponeEnterTransition();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clears the host's items before inflating the home menu, so entries are not duplicated.
        menu.clear();
        inflater.inflate(R.menu.menu_home, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            Drawable drawable = searchItem.getIcon();
            if (drawable != null) {
                BrandingStyler.tintDrawableDefault(getBrandingService(), drawable, 0, 2, null);
            }
        }

        // The back button, back interceptor, transition start and app bar setup all happen here,
        // so the query listener is installed only after the menu has been created.
        getBinding().searchAppBar.getBackButton().setOnClickListener(view -> onBackClicked(this, view));
        setBackPressInterceptor(() -> handleBack());
        this.startPostponedEnterTransition();
        this.setAppBarVisible(appBarVisible);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Status bar takes the branding's primary dark colour.
        setStatusBarColour(getBrandingService().getPrimaryDarkColor(), true);
        postponeEnterTransition();
        FragmentBasicSearchBinding binding = FragmentBasicSearchBinding.inflate(inflater, container, false);
        // bindBinding stores the binding so that getBinding works in the later lifecycle
        // callbacks.
        CoordinatorLayout coordinatorLayout = this.bindBinding(binding).getRoot();
        return coordinatorLayout;
    }

    @Override
    public void onDestroyView() {
        // The pending reveal is removed first so it cannot run against a view being destroyed.
        handler.removeCallbacks(showAppBarTask);
        getSearchView().clearFocus();
        setBackPressInterceptor(null);
        // Dropping the adapter means the next onViewCreated builds a new one.
        pagerAdapter = null;
        getBinding().viewPager.setAdapter(null);
        disposables.clear();
        getSearchAllPresenter().detachView();

        TabLayoutMediator mediator = this.tabLayoutMediator;
        if (mediator != null) {
            mediator.detach();
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding's toolbar becomes the support action bar, with the title hidden.
        setSupportActionBar(this.getBinding().logoToolbar.toolbar);

        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        setNavigationVisible(Boolean.FALSE);
        // Subscriptions are made before the repository is attached and handed the relay.
        this.setupEvents();
        SearchRepository searchRepository = this.getSearchAllPresenter();
        searchRepository.attachView(this);
        searchRepository.searchFor(this.queryRelay);

        getBrandingService().styleTabs(getBinding().tabLayout);
        BrandingStyler.styleToolbar$default(getBrandingService(), getBinding().logoToolbar.toolbar, 0, 0, 6, null);
        BrandingStyler.styleAppBar$default(getBrandingService(), getBinding().searchAppBar, 0, 2, null);

        // This local shadows the field. A missing adapter is created; otherwise the visibility for
        // the current state is reapplied.
        SearchPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            this.pagerAdapter = new SearchPagerAdapter(this.getSearchManager(), this);
        } else {
            this.updateTabVisibility();
        }

        // The empty-search text depends on whether chat is disabled.
        getBinding().noSearchTitle.setText((this.getDataManager().isChatDisabled()) ? R.string.no_search_text_chat_disabled : R.string.no_search_text);

        // The adapter is set only if the pager has none.
        if (getBinding().viewPager.getAdapter() == null) {
            getBinding().viewPager.setAdapter(this.pagerAdapter);
        }

        BasicSearchFragment scope = this;

        // A new mediator is built on every view creation and detached again in onDestroyView.
        TabLayoutMediator tabMediator = this.tabLayoutMediator = new TabLayoutMediator(
            getBinding().tabLayout,
            getBinding().viewPager,
            (tab, position) -> setTabTitle(scope, tab, position)
        );
        tabMediator.attach();

        this.getSearchView().requestFocus();
        this.showKeyboard();
        // Replays the stored search. Its query equals the stored one, so onSearch keeps the
        // current page.
        this.onSearch(this.getSearchManager().getSearch());
    }

    @Override
    public void onSearch(Search search) {
        // Compared before the holder is overwritten, and null-safe through Objects.equals. Going
        // from "ab" to "abc" returns the pager to the first tab; new results for the same query
        // keep the current tab.
        boolean searchQueryChanged = !Objects.equals(search.getQuery(), this.getSearchManager().getSearch().getQuery());
        this.getSearchManager().setSearch(search);
        SearchPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.refresh();
        }

        this.getBinding().searchResultsView.showQuery(search.getQuery());
        this.updateSearchState(search);
        this.updateTabVisibility();

        if (searchQueryChanged) {
            this.getBinding().viewPager.setCurrentItem(0);
        }
    }

    /**
     * Both callbacks push a SearchQuery built with the current sortOrder. Submit also clears focus
     * from the search view, and returning true marks each event as handled.
     */
    final private void setupQueryListener() {
        this.getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String newText) {
                PublishRelay<SearchQuery> relay = BasicSearchFragment.this.queryRelay;
                relay.accept(SearchQuery.Factory.createDefault(SearchQuery.Factory, newText, null, BasicSearchFragment.this.sortOrder, 2, null));
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(final String query) {
                PublishRelay<SearchQuery> relay = BasicSearchFragment.this.queryRelay;
                relay.accept(SearchQuery.Factory.createDefault(SearchQuery.Factory, query, null, BasicSearchFragment.this.sortOrder, 2, null));
                BasicSearchFragment.this.getSearchView().clearFocus();
                return true;
            }
        });
    }

    /**
     * The search view belongs to the app bar layout, not to this fragment's own binding.
     */
    private final SearchView getSearchView() { return this.getBinding().searchAppBar.getSearchView(); }

    private final void setupSearchView() {
        this.setupQueryListener();
    }

    @Override
    final public String getScreenName() { return this.fragmentTag; }

    /**
     * Search errors are only logged; the screen state is not changed.
     */
    @Override
    public void onError(final Throwable error) {
        Logger.INSTANCE.e(error, "Error searching");
    }

    /**
     * Only valid between bindBinding in onCreateView and the end of the view's life.
     */
    @Override
    public FragmentBasicSearchBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public FragmentBasicSearchBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    final public SearchRepository getSearchAllPresenter() {
        return searchAllPresenter;
    }

    final public SearchStateHolder getSearchManager() {
        return this.searchManager;
    }

    /**
     * Shows the progress bar while loading and removes it from layout otherwise.
     */
    @Override
    public void setLoading(boolean loading) {
        this.getBinding().progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public FragmentBasicSearchBinding bindBinding(FragmentBasicSearchBinding viewBinding) {
        return (FragmentBasicSearchBinding) BindingHolder.DefaultImpls.bindTag(this, viewBinding);
    }

    /**
     * The three display states used by updateTabVisibility.
     */
    public enum SearchState {
        SearchResults,
        NoResults,
        Recents
    }

    /**
     * Builds fragments with their arguments set directly on fields, not through a Bundle.
     */
    public static final class Factory {
        private Factory() {}

        /**
         * The menu item id picks the sort order; for example action_inbox gives Chats, and any id
         * not listed gives Default.
         */
        public final BasicSearchFragment newInstance(final String query, int menuItem, boolean appExtended) {
            BasicSearchFragment fragment = new BasicSearchFragment();
            fragment.searchQuery = query;
            fragment.appBarVisible = appExtended;
            SortOrder order;
            switch(menuItem) {
                case R.id.action_home:
                    order = SortOrder.Feed;
                    break;
                case R.id.action_inbox:
                    order = SortOrder.Chats;
                    break;
                case R.id.action_contacts:
                    order = SortOrder.Directory;
                    break;
                case R.id.action_launchpad:
                    order = SortOrder.Hub;
                    break;
                default:
                    order = SortOrder.Default;
            }
            fragment.sortOrder = order;
            return fragment;
        }

        public final String getTag() { return BasicSearchFragment.TAG; }
    }
}
