/*
 * Shows the document section of a search. It fills a DocumentListAdapter from the initial Search,
 * and the view model runs follow-up queries fed through the query relay. As results arrive in
 * onSearch, their rows replace or are appended to the list. Each emission of the adapter's
 * prefetch subject requests the next page with the stored page and external tokens, but only while
 * more results remain.
 */
package document;

import android.os.Bundle;
import android.view.View;

import app.search3.SearchQuery;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import logging.Logger;

public class DocumentSearchFragment extends DocumentSearchBaseFragment {

    /**
     * Package-private so DocumentSearchFragmentInjector can set it; it stays null until injection
     * runs on attach.
     */
    DocumentSearchViewModel viewModel;

    /**
     * Created with the fragment, so it survives view recreation; the adapter emits into it and
     * onViewCreated subscribes to it.
     */
    private PublishRelay<DocumentAction> documentClickRelay = PublishRelay.create();

    private DocumentListAdapter adapter;

    public static DocumentSearchFragment newInstance(Search search) {
        DocumentSearchFragment fragment = new DocumentSearchFragment();
        fragment.setSearch(search);
        return fragment;
    }

    @Override public void onDestroyView() {
        viewModel.detachView();
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attached here and detached in onDestroyView, so the view model is tied to the view's
        // lifetime.
        viewModel.attachView(this);
        viewModel.subscribeSecondaryQueries(getQueryRelay());

        adapter = new DocumentListAdapter(this, documentClickRelay);
        // The stable ids come from DocumentListAdapter.getItemId.
        adapter.setHasStableIds(true);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));
        getBinding().searchResults.setAdapter(adapter);
        adapter.setItems(getSearch().getDocuments().getElements());

        adapter.setExpanded(true);
        // In-progress follows hasMore, and onLoadMore only sends a query while it is true.
        setInProgress(getSearch().getDocuments().getHasMore());
        adapter.notifyDataSetChanged();

        getDisposables().add(adapter.getPrefetchSubject().subscribe(i -> onLoadMore(i)));
        getDisposables().add(documentClickRelay.subscribe(documentActionConsumer()));
        // Taps in the list and actions from the shared document action relay go to the same
        // consumer.
        getDisposables().add(getDocumentActionRelay().subscribe(documentActionConsumer()));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onSearch(Search searchResult) {
        // A result for a different query replaces the rows; when the query matches, or there is no
        // earlier search or query, the rows are appended as the next page.
        if(this.getSearch() != null && this.getSearch().getQuery() != null && !this.getSearch().getQuery().equals(searchResult.getQuery())) {
            adapter.setItems(searchResult.getDocuments().getElements());
        } else {
            adapter.addItems(searchResult.getDocuments().getElements());
        }
        super.onSearch(searchResult);
        setInProgress(searchResult.getDocuments().getHasMore());
        // The page token is stored as the adapter label, and onLoadMore reads it back together
        // with the external token.
        adapter.setLabel(searchResult.getPageToken());
        adapter.setExternalPageToken(searchResult.getExternalPageToken());
    }

    private void onLoadMore(Integer index) throws Exception {
        Logger.debug("Loading more document items %s", isInProgress());
        if(isInProgress()) {
            getQueryRelay().accept(new SearchQuery(getSearch().getQuery(), adapter.getLabel(), adapter.getExternalPageToken()));
        }
    }

    @Override public String getScreenName() {
        return "DocumentSearchFragment";
    }
}
