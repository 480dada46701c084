/*
 * Shows user search results in a list and loads further pages as the list prefetches. View setup
 * creates the adapter, attaches the injected data source, fills the list from the initial Search,
 * then subscribes to the adapter's prefetch stream and the three click relays. Each new Search
 * either replaces or appends rows and stores its page token as the adapter label, which the next
 * page request reads.
 */
package usersearch;

import android.os.Bundle;
import android.view.View;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.search.SkypeAction;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import com.jakewharton.rxrelay2.PublishRelay;

import app.search3.SearchQuery;

public class UserSearchFragment extends InjectableFragment {
    ContactListAdapter adapter;
    UserSearchDataSource dataSource;


    private PublishRelay<String> contactClickRelay = PublishRelay.create();
    private PublishRelay<DirectoryItem.ContactItem> contactDetailRelay = PublishRelay.create();
    private PublishRelay<SkypeAction> skypeRelay = PublishRelay.create();

    /**
     * isInProgress mirrors the last page's hasMore, so a prefetch only requests the next page
     * while more results exist.
     */
    private void emitSearchRequest(Integer ignored) throws Exception {
        if (isInProgress()) {
            getQueryRelay().accept(new SearchQuery(getSearch().getQuery(), adapter.getLabel()));
        }
    }

    public static UserSearchFragment newInstance(Search search) {
        UserSearchFragment fragment = new UserSearchFragment();
        fragment.setSearch(search);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter that onViewCreated attached.
        dataSource.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // dataSource must already be set by injection in onAttach before this runs.
        adapter = new ContactListAdapter(this, contactDetailRelay, contactClickRelay, skypeRelay, getDataManager().isTablet());
        dataSource.attachView(this);
        getInvitePeoplePresenter().attachView(this);
        dataSource.subscribeSecondaryQueries(getQueryRelay());
        adapter.setHasStableIds(true);

        getBinding().searchResults.setAdapter(adapter);
        getBinding().searchResults.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));
        adapter.setItems(getSearch().getUsers().getElements());
        adapter.setExpanded(true);
        setInProgress(getSearch().getUsers().getHasMore());
        adapter.notifyDataSetChanged();

        getDisposables().add(adapter.getPrefetchSubject().subscribe(this::emitSearchRequest));
        getDisposables().add(contactDetailRelay.subscribe(contactChatConsumer()));
        getDisposables().add(contactClickRelay.subscribe(stringConsumer()));
        getDisposables().add(skypeRelay.subscribe(skypeConsumer()));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSearch(Search search) {
        // A different query replaces the rows; the same query, or no stored query, counts as a
        // later page and is appended.
        if (getSearch() != null && getSearch().getQuery() != null &&
                !getSearch().getQuery().equals(search.getQuery())) {
            adapter.setItems(search.getUsers().getElements());
        } else {
            adapter.addItems(search.getUsers().getElements());
        }

        super.onSearch(search);
        setInProgress(search.getUsers().getHasMore());
        // The page token becomes the label sent with the next SearchQuery.
        adapter.setLabel(search.getPageToken());
    }

    @Override
    public String getScreenName() {
        return "UserSearchFragment";
    }
}
