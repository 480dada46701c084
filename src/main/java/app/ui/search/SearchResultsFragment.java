/*
 * Shows message search results and loads more pages on demand. onViewCreated builds the adapter,
 * attaches the presenter and shows the first page from the Search it was created with. Prefetch
 * events from the adapter push a follow-up query carrying the page token the adapter holds.
 * onSearch then replaces or appends the rows and stores the next token and the has-more flag.
 */
package app.ui.search;

import android.os.Bundle;
import android.view.View;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.search.MessageSearchItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import com.jakewharton.rxrelay2.PublishRelay;
import app.search3.SearchQuery;

public class SearchResultsFragment extends HiltBaseSearchFragment {

    /**
     * Must be injected before onViewCreated; injection happens in onAttach.
     */
    MessageSearchPresenter presenter;

    private MessageSearchAdapter adapter;
    private PublishRelay<MessageSearchItem> clickRelay = PublishRelay.create();

    /**
     * The in-progress flag mirrors hasMore, so prefetches after the last page send nothing.
     */
    private void onLoadMoreRequested(Integer position) throws Exception {
        if (isInProgress()) {
            getQueryRelay().accept(new SearchQuery(getSearch().getQuery(), adapter.getLabel()));
        }
    }

    public static SearchResultsFragment newInstance(Search search) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setSearch(search);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new MessageSearchAdapter(this, clickRelay, getBrandingService());

        presenter.attachView(this);
        presenter.subscribeSecondaryQueries(getQueryRelay());

        // Relies on getItemId in MessageSearchAdapter.
        adapter.setHasStableIds(true);
        getBinding().searchResults.setAdapter(adapter);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));

        adapter.setItems(getSearch().getMessages().getElements());
        adapter.setExpanded(true);

        setInProgress(getSearch().getMessages().getHasMore());
        adapter.notifyDataSetChanged();

        // Subscriptions go into getDisposables, so their lifetime follows that container.
        getDisposables().add(adapter.getPrefetchSubject().subscribe(position -> onLoadMoreRequested(position)));
        getDisposables().add(clickRelay.subscribe(messageSearchConsumer()));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSearch(Search search) {
        // A different query replaces the rows, while the same query appends them as the next page.
        // For example, with "foo" shown, "bar" replaces and a second "foo" page appends.
        if (getSearch() != null && getSearch().getQuery() != null && !getSearch().getQuery().equals(search.getQuery())) {
            adapter.setItems(search.getMessages().getElements());
        } else {
            adapter.addItems(search.getMessages().getElements());
        }
        super.onSearch(search);

        setInProgress(search.getMessages().getHasMore());
        // Stores the next page token where onLoadMoreRequested reads it.
        adapter.setLabel(search.getPageToken());
    }

    @Override
    public String getScreenName() {
        return "MessageSearchFragment";
    }
}
