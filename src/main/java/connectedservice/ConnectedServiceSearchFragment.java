/*
 * Shows the connected-service results of a Search as a list and loads more pages as the user
 * scrolls. The first page comes from the Search given to newInstance. A later page starts when the
 * adapter's prefetch signal reaches onLoadMore, which pushes a query into the query relay that
 * onViewCreated hands to the presenter. onSearch then appends or replaces items and stores the
 * next page token as the adapter's label. The in-progress flag holds the latest hasMore value and
 * decides whether another load may start.
 */
package connectedservice;

import android.os.Bundle;
import android.view.View;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.search3.SearchQuery;

import com.jakewharton.rxrelay2.PublishRelay;

import client.action.ClientActionUiEvent;

import customtabs.CustomTabsAction;

import logging.Logger;

import ui.markdown.MarkdownRenderer;

public class ConnectedServiceSearchFragment extends InjectableFragment {
    private ConnectedServicesAdapter adapter;
    private PublishRelay<ClientActionUiEvent> clientActionRelay = PublishRelay.create();
    private PublishRelay<CustomTabsAction> customTabsRelay = PublishRelay.create();
    MarkdownRenderer markdownProvider;
    ConnectedServicePresenter presenter;

    public static ConnectedServiceSearchFragment newInstance(Search search) {
        ConnectedServiceSearchFragment connectedServiceSearchFragment = new ConnectedServiceSearchFragment();
        connectedServiceSearchFragment.setSearch(search);
        return connectedServiceSearchFragment;
    }

    /**
     * Another page is requested only when the last result reported more. The adapter label holds
     * the page token saved in onSearch, so it goes out together with the current query text.
     */
    private void onLoadMore(Integer it) throws Exception {
        Logger.d("Loading more Connected Service items %s", isInProgress());
        if (isInProgress()) {
            getQueryRelay().accept(new SearchQuery(getSearch().getQuery(), this.adapter.getLabel()));
        }
    }

    @Override
    public void onDestroyView() {
        this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // markdownProvider must already be set here, because the adapter constructor rejects null.
        // It is injected during onAttach, which runs before the view is created.
        this.adapter = new ConnectedServicesAdapter(this, this.clientActionRelay, this.customTabsRelay, this.markdownProvider, false);
        this.presenter.attachView(this);
        this.presenter.subscribeSecondaryQueries(getQueryRelay());
        // Stable ids are turned on before setAdapter, because RecyclerView refuses this change
        // once the adapter has observers.
        this.adapter.setHasStableIds(true);
        getBinding().searchResults.setAdapter(this.adapter);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));
        this.adapter.setItems(getSearch().getConnectedServices().getElements());
        this.adapter.setExpanded(true);
        setInProgress(getSearch().getConnectedServices().getHasMore());
        this.adapter.notifyDataSetChanged();
        getDisposables().add(this.clientActionRelay.subscribe(clientActionConsumer()));
        getDisposables().add(this.customTabsRelay.subscribe(customTabsConsumer()));
        getDisposables().add(this.adapter.getPrefetchSubject().subscribe(it -> onLoadMore(it)));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSearch(Search search) {
        // With the same or an unknown previous query, the page is appended. A different query
        // replaces the list: searching 'a' and then 'b' drops the 'a' rows.
        if (getSearch() == null || getSearch().getQuery() == null || getSearch().getQuery().equals(search.getQuery())) {
            this.adapter.addItems(search.getConnectedServices().getElements());
        } else {
            this.adapter.setItems(search.getConnectedServices().getElements());
        }
        super.onSearch(search);
        setInProgress(search.getConnectedServices().getHasMore());
        this.adapter.setLabel(search.getConnectedPageToken());
    }

    @Override
    public String getScreenName() {
        return "ConnectedServiceSearchFragment";
    }
}
