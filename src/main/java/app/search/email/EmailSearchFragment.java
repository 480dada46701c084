/*
 * Shows a search's email results in a list and pages through more of them. onViewCreated wires the
 * adapter, presenter and relays, fills the first page from the Search given to newInstance, and
 * subscribes to the adapter's prefetch signal. loadMoreEmails pushes a SearchQuery with the stored
 * page tokens onto the query relay, and onSearch merges each returned page into the adapter.
 */
package app.search.email;

import android.os.Bundle;
import android.view.View;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.search3.SearchQuery;

import customtabs.CustomTabsAction;

import javax.inject.Inject;

import logging.Logger;

import com.jakewharton.rxrelay2.PublishRelay;

public class EmailSearchFragment extends BaseHiltFragment {
    private EmailSearchAdapter adapter;
    private PublishRelay<DownloadUrlAction> downloadRelay = PublishRelay.create();

    @Inject
    EmailSearchPresenter presenter;
    private PublishRelay<CustomTabsAction> selectionRelay = PublishRelay.create();

    @Override
    public String getScreenName() {
        return "EmailSearchFragment";
    }

    public static EmailSearchFragment newInstance(Search search) {
        EmailSearchFragment fragment = new EmailSearchFragment();
        fragment.setSearch(search);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // attachView and setSearch run before subscribeSecondaryQueries, because
        // EmailSearchPresenter.search throws if its search is unset.
        this.adapter = new EmailSearchAdapter(this, this.selectionRelay, this.downloadRelay);
        this.presenter.attachView(this);
        this.presenter.setSearch(getSearch());
        this.presenter.subscribeSecondaryQueries(getQueryRelay());
        this.adapter.setHasStableIds(true);
        getBinding().searchResults.setAdapter(this.adapter);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));
        this.adapter.setItems(getSearch().getEmails().getElements());
        // The page tokens are kept on the adapter through setLabel and setQuery; loadMoreEmails
        // reads them back to build the next query.
        this.adapter.setLabel(getSearch().getPageToken());
        this.adapter.setQuery(getSearch().getExternalPageToken());
        this.adapter.setExpanded(true);
        // The in-progress flag mirrors hasMore, and loadMoreEmails checks it before issuing a
        // query.
        setInProgress(getSearch().getEmails().getHasMore());
        this.adapter.notifyDataSetChanged();
        getDisposables().add(this.adapter.getPrefetchSubject().subscribe(o -> loadMoreEmails(o)));
        getDisposables().add(this.selectionRelay.subscribe(customTabsConsumer()));
        getDisposables().add(this.downloadRelay.subscribe(directoryActionConsumer()));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does nothing once a page reported no more results, so prefetch signals after the last page
     * are ignored.
     */
    private void loadMoreEmails(Integer position) throws Exception {
        Logger.d("Loading more email items %s", Boolean.valueOf(isInProgress()));
        if (isInProgress()) {
            getQueryRelay().accept(new SearchQuery(getSearch().getQuery(), this.adapter.getLabel(), this.adapter.getQuery()));
        }
    }

    @Override
    public void onSearch(Search search) {
        // Appends when there is no current query or the query is unchanged; a different query
        // replaces the whole list.
        if (getSearch() == null || getSearch().getQuery() == null || getSearch().getQuery().equals(search.getQuery())) {
            this.adapter.addItems(search.getEmails().getElements());
        } else {
            this.adapter.setItems(search.getEmails().getElements());
        }
        super.onSearch(search);
        setInProgress(search.getEmails().getHasMore());
        this.adapter.setLabel(search.getPageToken());
        this.adapter.setQuery(search.getExternalPageToken());
    }
}
