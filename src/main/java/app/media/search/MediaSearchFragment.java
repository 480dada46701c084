/*
 * Shows media search results in a three-column grid and loads further pages on demand. When the
 * adapter's prefetch subject fires, loadMoreMedia pushes a SearchQuery onto the query relay, and
 * the presenter subscribes to that relay. Results come back through onSearch, which updates the
 * list, the has-more flag and the adapter's page label. Clicks on items go through clickRelay to
 * the lightbox consumer.
 */
package app.media.search;

import android.os.Bundle;
import android.view.View;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationGridLayoutManager;

import logging.Logger;
import app.navigation.LightboxAction;
import com.jakewharton.rxrelay2.PublishRelay;
import app.search3.SearchQuery;

public class MediaSearchFragment extends InjectableFragment {

    private MediaItemAdapter adapter;

    private PublishRelay<LightboxAction> clickRelay = PublishRelay.create();

    /**
     * Package-private so MediaSearchFragmentInjector can assign it during injection.
     */
    MediaSearchPresenter presenter;

    private void loadMoreMedia(Integer offset) throws Exception {
        Logger.d("Loading more media items %s", isInProgress());
        // inProgress holds the latest hasMore value, so a query is sent only while more pages
        // exist, and the adapter label supplies the page token.
        if (isInProgress()) {
            getQueryRelay().accept(new SearchQuery(getSearch().getQuery(), this.adapter.getLabel()));
        }
    }

    public static MediaSearchFragment newInstance(Search search) {
        MediaSearchFragment mediaSearchFragment = new MediaSearchFragment();
        mediaSearchFragment.setSearch(search);
        return mediaSearchFragment;
    }

    @Override
    public void onDestroyView() {
        this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.adapter = new MediaItemAdapter(this, this.clickRelay);
        this.presenter.attachView(this);
        this.presenter.subscribeSecondaryQueries(getQueryRelay());
        // RecyclerView forbids changing stable-id mode once the adapter has observers, so this
        // must come before setAdapter.
        this.adapter.setHasStableIds(true);
        getBinding().searchResults.setAdapter(this.adapter);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationGridLayoutManager(getContext(), 3));
        // The first page comes from the Search passed to newInstance, so it is shown without a new
        // request.
        this.adapter.setItems(getSearch().getMedia().getElements());
        this.adapter.setExpanded(true);
        setInProgress(getSearch().getMedia().getHasMore());
        this.adapter.notifyDataSetChanged();
        // Subscriptions are added to the base class's disposables instead of being held here.
        getDisposables().add(this.adapter.getPrefetchSubject().subscribe(integer -> loadMoreMedia(integer)));
        getDisposables().add(this.clickRelay.subscribe(lightboxActionConsumer()));
        super.onViewCreated(view, savedInstanceState);
    }

    // A new query replaces the list; another page of the same query is appended.
    @Override
    public void onSearch(Search search) {
        if (getSearch() != null && getSearch().getQuery() != null && !getSearch().getQuery().equals(search.getQuery())) {
            // When there is no current search or its query is null, the else branch runs and
            // results are appended.
            this.adapter.setItems(search.getMedia().getElements());
        } else {
            this.adapter.addItems(search.getMedia().getElements());
        }
        super.onSearch(search);
        setInProgress(search.getMedia().getHasMore());
        // Saves the page token as the adapter label, so the next loadMoreMedia asks for the
        // following page.
        this.adapter.setLabel(search.getPageToken());
    }

    @Override
    public String getScreenName() {
        return "MediaSearchFragment";
    }
}
