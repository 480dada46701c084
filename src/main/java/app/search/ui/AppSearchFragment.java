/*
 * Lists app search results and pages through them. When the view is created, the adapter gets the
 * first page from the stored search, and a prefetch signal from the adapter leads loadMoreItems to
 * push a SearchQuery carrying the stored page token into the query relay that the presenter
 * listens to. onSearch receives each result, either replaces or appends items, and saves the new
 * has-more flag and page token. App taps travel through appClickRelay to documentClickConsumer.
 */
package app.search.ui;

import android.os.Bundle;
import android.view.View;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.model.App;
import app.search3.SearchQuery;
import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

public class AppSearchFragment extends InjectableFragmentBase {
    /**
     * Package-private so AppSearchInjection can set it; it must be set before onViewCreated, which
     * uses it.
     */
    AppSearchPresenter searchPresenter;

    private AppSearchAdapter adapter;
    /**
     * Created with the fragment rather than the view; its subscription is added to getDisposables.
     */
    private PublishRelay<App> appClickRelay = PublishRelay.create();

    /**
     * isInProgress holds the last has-more flag, so a query is sent only when more pages remain,
     * and the adapter label holds the page token saved in onSearch.
     */
    private void loadMoreItems(Integer unused) throws Exception {
        Timber.d("Loading more media items %s", isInProgress());
        if (isInProgress()) {
            getQueryRelay().accept(new SearchQuery(getSearch().getQuery(), adapter.getLabel()));
        }
    }

    public static AppSearchFragment newInstance(Search search) {
        AppSearchFragment fragment = new AppSearchFragment();
        fragment.setSearch(search);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Detaches before the superclass tears down the view.
        searchPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        adapter = new AppSearchAdapter(this, appClickRelay);

        searchPresenter.attachView(this);
        // Later pages arrive by pushing queries into this relay.
        searchPresenter.subscribeSecondaryQueries(getQueryRelay());

        // Set before setAdapter, because RecyclerView's adapter rejects this change once observers
        // are registered.
        adapter.setHasStableIds(true);

        getBinding().searchResults.setAdapter(adapter);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));
        adapter.setItems(getSearch().getApps().getElements());
        adapter.setExpanded(true);
        // Stores the first page's has-more flag for loadMoreItems.
        setInProgress(getSearch().getApps().getHasMore());
        adapter.notifyDataSetChanged();

        getDisposables().add(adapter.getPrefetchSubject().subscribe(this::loadMoreItems));
        getDisposables().add(appClickRelay.subscribe(this.documentClickConsumer()));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSearch(Search search) {
        // Replaces items when the previous query differs, e.g. "mail" then "maps"; a repeat of
        // "mail", or no previous search or query, appends.
        if (getSearch() != null
                && getSearch().getQuery() != null
                && !getSearch().getQuery().equals(search.getQuery())) {
            adapter.setItems(search.getApps().getElements());
        } else {
            adapter.addItems(search.getApps().getElements());
        }
        // The comparison above reads getSearch() before super.onSearch is called.
        super.onSearch(search);
        setInProgress(search.getApps().getHasMore());
        // The page token is kept as the adapter label and sent with the next loadMoreItems query.
        adapter.setLabel(search.getPageToken());
    }

    @Override
    public String getScreenName() {
        return "AppSearchFragment";
    }
}
