/*
 * Shows the feed events of a Search in a list and asks for more pages as the user scrolls.
 * onViewCreated attaches the repository, wires its queries to the query relay, builds the adapter
 * with flat cards and stable ids, fills it from the initial search, and subscribes to prefetch and
 * card-click events. onSearch then replaces or appends items and records the paging state. The
 * fields without modifiers are filled in through FeedSearchFragmentMembersInjector.
 */
package feed.search;

import android.os.Bundle;
import android.view.View;

import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import app.search3.SearchQuery;
import app.sync.EventBus;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import logging.Logger;

import ui.markdown.MarkdownRenderer;

/**
 * Fragment for displaying feed search results.
 */
public class FeedSearchFragment extends HiltBaseFragment {
    EventBus rxEventBus;
    ClientActionHandler clientActionService;
    MarkdownRenderer markdownProvider;
    FeedSearchRepository feedSearchRepository;
    BrandingStyler brandingService;

    private FeedSearchAdapter feedAdapter;
    private PublishRelay<SearchCardClickEvent> searchClickRelay = PublishRelay.create();

    /**
     * isInProgress holds the hasMore flag of the last result, so no query is sent once the search
     * has no more results. The next page comes from the adapter's stored page.
     */
    private void loadMoreItems(Integer pageTokenId) throws Exception {
        Logger.d("Loading more folder items %s", isInProgress());
        if (isInProgress()) {
            getQueryRelay().accept(new SearchQuery(
                    getSearch().getQuery(),
                    /* label= */ null,
                    /* folder= */ null,
                    /* type= */ null,
                    feedAdapter.getPage()
            ));
        }
    }

    @Override
    public String getScreenName() {
        return "FeedSearchFragment";
    }

    public static FeedSearchFragment newInstance(Search search) {
        final FeedSearchFragment fragment = new FeedSearchFragment();
        fragment.setSearch(search);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The repository is detached before the base class tears the view down.
        feedSearchRepository.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        feedSearchRepository.attachView(this);
        // Queries pushed onto the query relay, including the ones loadMoreItems sends, reach the
        // repository through this subscription.
        feedSearchRepository.subscribeSecondaryQueries(getQueryRelay());

        feedAdapter = new FeedSearchAdapter(
                this,
                rxEventBus,
                clientActionService,
                markdownProvider,
                brandingService,
                dataManager,
                getBinding().searchResults.getRecycledViewPool(),
                true,
                searchClickRelay
        );

        // Stable ids depend on getItemId hashing the event id.
        feedAdapter.setHasStableIds(true);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getHostContext()));
        getBinding().searchResults.setAdapter(feedAdapter);
        feedAdapter.setItems(getSearch().getFeedEvents().getElements());
        feedAdapter.setExpanded(true);
        // hasMore from the first result decides whether prefetching may load another page.
        setInProgress(getSearch().getFeedEvents().getHasMore());
        feedAdapter.notifyDataSetChanged();

        getDisposables().add(feedAdapter.getPrefetchSubject()
                .subscribe(pageTokenId -> loadMoreItems(pageTokenId)));

        // Card clicks from the overlay are passed on to the base class's message action handler.
        getDisposables().add(searchClickRelay.subscribe(messageActionConsumer()));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSearch(Search search) {
        // getSearch still returns the previous search here, because super.onSearch runs
        // afterwards. A different query such as "tax" followed by "rent" replaces the items. The
        // same query, or no previous query, appends them as the next page.
        if (getSearch() != null &&
                getSearch().getQuery() != null &&
                !getSearch().getQuery().equals(search.getQuery())) {
            feedAdapter.setItems(search.getFeedEvents().getElements());
        } else {
            feedAdapter.addItems(search.getFeedEvents().getElements());
        }

        super.onSearch(search);

        // Paging state is updated after the base handler so the next prefetch uses this result's
        // hasMore and page.
        setInProgress(search.getFeedEvents().getHasMore());
        feedAdapter.setLabel(search.getPageToken());
        feedAdapter.setPage(search.getPage());
    }
}
