/*
 * Shows the combined search results in a RecyclerView driven by the injected SearchResultsAdapter.
 * onViewCreated rebuilds the adapter's section delegates for the new view, attaches the adapter,
 * subscribes this fragment's consumers to its relays and pushes the stored Search into it;
 * onSearch repeats that push for each later result. onDestroyView detaches the presenter and drops
 * every subscription, so each view holds its own set.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

/**
 * The "all" search results fragment.
 */
public class SearchAllFragment extends InjectingFragment {

    /**
     * Filled by SearchAllFragmentInjector during injection on attach; null until then.
     */
    SearchResultsAdapter resultsAdapter;

    /**
     * The Search is stored before any view exists and first reaches the adapter in onViewCreated.
     */
    public static SearchAllFragment newInstance(Search search) {
        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setSearch(search);
        return fragment;
    }

    public SearchAllFragment() {
    }

    private void subscribeToAdapter() {
        // Clearing first keeps subscriptions from piling up if this runs again on the same
        // disposables.
        getDisposables().clear();
        getDisposables().add(resultsAdapter.getQueryRelay().subscribe(stringConsumer()));
        getDisposables().add(resultsAdapter.getContactRelay().subscribe(contactChatConsumer()));
        getDisposables().add(resultsAdapter.getProfileRelay().subscribe(blinkActionConsumer()));
        getDisposables().add(resultsAdapter.getWidgetRelay().subscribe(lightboxActionConsumer()));
        getDisposables().add(resultsAdapter.getHeaderRelay().subscribe(documentClickConsumer()));
        getDisposables().add(resultsAdapter.getPageRelay().subscribe(positionConsumer()));
        getDisposables().add(resultsAdapter.getShareRelay().subscribe(clientActionConsumer()));
        getDisposables().add(resultsAdapter.getReactionRelay().subscribe(customTabsConsumer()));
        getDisposables().add(resultsAdapter.getFileRelay().subscribe(directoryActionConsumer()));
        getDisposables().add(resultsAdapter.getWidgetStateRelay().subscribe(skypeConsumer()));
        getDisposables().add(resultsAdapter.getMessageRelay().subscribe(messageSearchConsumer()));
        getDisposables().add(resultsAdapter.getSelectRelay().subscribe(documentActionConsumer()));
        getDisposables().add(resultsAdapter.getUserRelay().subscribe(folderItemConsumer()));
        // documentActionConsumer also receives the adapter's select relay above, so document
        // actions from both sources reach one handler.
        getDisposables().add(getDocumentActionRelay().subscribe(documentActionConsumer()));
        getDisposables().add(getFolderActionRelay().subscribe(folderActionConsumer()));
        getDisposables().add(resultsAdapter.getLinkRelay().subscribe(messageActionConsumer()));
    }

    @Override
    public void onDestroyView() {
        getInvitePeoplePresenter().detachView();
        getDisposables().clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        boolean isTablet = getDataManager().isTablet();
        // Runs before setAdapter so the adapter already holds this view's delegates and shared
        // view pool when rows are requested.
        resultsAdapter.bindFragment(this, getBinding().searchResults.getRecycledViewPool(), isTablet);

        getInvitePeoplePresenter().attachView(this);

        // RecyclerView.Adapter.setHasStableIds throws once observers are registered, so it is only
        // called while none are.
        if (!resultsAdapter.hasObservers()) {
            resultsAdapter.setHasStableIds(true);
        }

        getBinding().searchResults.setHasFixedSize(true);
        getBinding().searchResults.setAdapter(resultsAdapter);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));

        subscribeToAdapter();
        onSearch(getSearch());

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSearch(Search items) {
        super.onSearch(items);
        resultsAdapter.setSearch(items);
    }

    @Override
    public String getScreenName() {
        return "SearchAllFragment";
    }
}
