/*
 * Shows folder search results in a paged list. Setup hands the query relay to the presenter, fills
 * the adapter with the first page from the starting Search, and subscribes to the prefetch,
 * folder-tap and folder-action streams. Each prefetch emits a follow-up query while more pages
 * remain. Each Search passed to onSearch replaces the list when the query has changed and appends
 * to it otherwise, then stores its page tokens for the next request.
 */
package app.folders;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import javax.inject.Inject;

import app.search3.SearchQuery;
import logging.Logger;
import com.jakewharton.rxrelay2.PublishRelay;
import hub.FolderClick;

public class FolderSearchFragment extends HiltFolderBaseFragment {

    @Inject
    FolderSearchPresenter presenter;

    private PublishRelay<FolderClick> folderClickRelay = PublishRelay.create();
    private FolderAdapter adapter;

    public FolderSearchFragment() {
    }

    @Override
    public String getScreenName() {
        return "FolderSearchFragment";
    }
    /**
     * isInProgress holds the has-more flag from the last result, so a query goes out only while
     * another page exists. The query is built from the current query text and the two tokens saved
     * in onSearch.
     */
    private void loadMoreFolders(Integer position) throws Exception {
        Logger.d("Loading more folder items %s", isInProgress());
        if(isInProgress()) {
            getQueryRelay().accept(new SearchQuery(getSearch().getQuery(), adapter.getLabel(), adapter.getExternalPageToken()));
        }
    }

    public static FolderSearchFragment newInstance(Search search) {
        FolderSearchFragment fragment = new FolderSearchFragment();
        fragment.setSearch(search);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        presenter.attachView(this);
        presenter.subscribeSecondaryQueries(getQueryRelay());
        adapter = new FolderAdapter(this, folderClickRelay);
        // Stable ids rely on the adapter's getItemId.
        adapter.setHasStableIds(true);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));
        getBinding().searchResults.setAdapter(adapter);
        adapter.setItems(getSearch().getFolders().getElements());
        adapter.setExpanded(true);
        setInProgress(getSearch().getFolders().getHasMore());
        adapter.notifyDataSetChanged();
        getDisposables().add(adapter.getPrefetchSubject().subscribe((position) -> loadMoreFolders(position)));
        getDisposables().add(folderClickRelay.subscribe(folderItemConsumer()));
        getDisposables().add(getFolderActionRelay().subscribe(folderActionConsumer()));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSearch(Search search) {
        // replace the items on a new query, otherwise append the next page
        if (getSearch() != null && getSearch().getQuery() != null && !getSearch().getQuery().equals(search.getQuery())) {
            adapter.setItems(search.getFolders().getElements());
        } else {
            adapter.addItems(search.getFolders().getElements());
        }
        // Tokens are saved after the base handling so the next loadMoreFolders call sends this
        // page's label and external token. A null current search or query makes the result append.
        super.onSearch(search);
        setInProgress(search.getFolders().getHasMore());
        adapter.setLabel(search.getPageToken());
        adapter.setExternalPageToken(search.getExternalPageToken());
    }
}
