/*
 * Shows the conversation results of a search and loads further pages as the list nears its end.
 * onViewCreated builds the adapter, attaches the presenter, fills the list with the first page
 * held by the Search, and subscribes prefetch signals to page requests and taps to the blink
 * action. onSearch appends a page for the same query or replaces the list for a new one.
 * onDestroyView detaches the presenter.
 */
package search;

import android.os.Bundle;
import android.view.View;

import app.conversation.Conversation;
import logging.Logger;
import com.jakewharton.rxrelay2.PublishRelay;
import app.search3.SearchQuery;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

public class ConversationSearchFragment extends HiltFragmentBase {

    /**
     * Set by SearchPresenterInjector during injection.
     */
    SearchPresenter searchPresenter;

    private ConversationSearchAdapter adapter;

    /**
     * Created with the fragment and shared with the adapter; subscribed in onViewCreated.
     */
    private PublishRelay<Conversation> clickRelay = PublishRelay.create();

    /**
     * In-progress holds the result's hasMore flag. When it is true, the next page is requested
     * with the current query and the page token kept in the adapter's label.
     */
    private void loadMoreMedia(Integer item) throws Exception {
        Logger.debug("Loading more media items %s", isInProgress());
        if(isInProgress()) {
            getQueryRelay().accept(
                    new SearchQuery(getSearch().getQuery(), adapter.getLabel()));
        }
    }

    public static ConversationSearchFragment newInstance(Search search) {
        ConversationSearchFragment fragment = new ConversationSearchFragment();
        fragment.setSearch(search);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        searchPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new ConversationSearchAdapter(this, clickRelay, getBrandingStyler());

        searchPresenter.attachView(this);
        searchPresenter.subscribeSecondaryQueries(getQueryRelay());

        // Set before the adapter is attached to the RecyclerView, because RecyclerView rejects
        // changes to stable ids once the adapter has observers.
        adapter.setHasStableIds(true);

        getBinding().searchResults.setAdapter(adapter);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));

        adapter.setItems(getSearch().getConversations().getElements());
        adapter.setExpanded(true);
        // Whether more pages exist comes from the first page and decides whether prefetch asks for
        // more.
        setInProgress(getSearch().getConversations().getHasMore());

        adapter.notifyDataSetChanged();

        getDisposables().add(adapter.getPrefetchSubject().subscribe(this::loadMoreMedia));
        getDisposables().add(clickRelay.subscribe(blinkActionConsumer()));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSearch(Search search) {
        // With no previous query, or with the same query, the results are a further page and are
        // appended; a different query replaces the list.
        if (getSearch() == null
                || getSearch().getQuery() == null
                || getSearch().getQuery().equals(search.getQuery())) {
            adapter.addItems(search.getConversations().getElements());
        } else {
            adapter.setItems(search.getConversations().getElements());
        }
        super.onSearch(search);

        setInProgress(search.getConversations().getHasMore());
        // The page token is stored as the label that loadMoreMedia sends with the next request.
        adapter.setLabel(search.getPageToken());
    }

    @Override
    public String getScreenName() {
        return "ConversationSearchFragment";
    }
}
