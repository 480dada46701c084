/*
 * Shows the recent-search panel: a horizontal row of recent contacts, a vertical list of past
 * queries, and a no-results section showing the last query. The base constructor injects the two
 * adapters and the presenter before this constructor inflates SearchingViewBinding and runs
 * setupViews. setupViews wires the lists and subscribes the presenter once to a single query to
 * load recent contacts. The presenter answers through the RecentSearchView methods. Each attach to
 * the window reattaches the presenter and reloads stored queries, and each detach releases it.
 * Taps leave through the two relays that the adapters own.
 */
package com.welleno.android.ui.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import app.binding.SearchingViewBinding;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import io.reactivex.Flowable;
import java.util.List;
import logging.Logger;

public final class SearchResultsView extends SearchResultsViewBase implements RecentSearchView {
    private final LinearLayout previousResultsLayout;

    private final LinearLayout noResultsLayout;

    private final RecyclerView recentContactsView;

    private final RecyclerView recentSearchesView;

    private final TextView noResultsQueryView;

    private final TextView noResultsTextView;

    /**
     * Set by injection through SearchResultsBinder; read only through its getter, which throws
     * while this is null.
     */
    public RecentContactAdapter recentContactAdapter;

    public RecentSearchAdapter recentQuerySearchAdapter;

    public RecentSearchPresenter recentSearchPresenter;
    private final SearchingViewBinding binding;

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        SearchingViewBinding inflate = SearchingViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;
        LinearLayout linearLayout = binding.previousResults;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.previousResults");
        previousResultsLayout = linearLayout;
        LinearLayout noResults = binding.noResults;
        Intrinsics.checkNotNullExpressionValue(noResults, "binding.noResults");
        noResultsLayout = noResults;
        RecyclerView recyclerView = binding.recentContacts;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recentContacts");
        recentContactsView = recyclerView;
        RecyclerView recentSearches = binding.recentSearches;
        Intrinsics.checkNotNullExpressionValue(recentSearches, "binding.recentSearches");
        recentSearchesView = recentSearches;
        TextView textView = binding.noResultsQuery;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.noResultsQuery");
        noResultsQueryView = textView;
        TextView noResultsText = binding.noResultsText;
        Intrinsics.checkNotNullExpressionValue(noResultsText, "binding.noResultsText");
        noResultsTextView = noResultsText;
        // setupViews runs after every view field is assigned and after the base constructor's
        // injection, because it reads both; calling it earlier would hit an unset field or throw
        // from an adapter getter.
        setupViews();
        // Sets a fixed prompt in the no-results section, which stays hidden until
        // setNoResultsVisibility shows it.
        noResultsTextView.setText(context.getString(R.string.search_for_anything));
    }

    private final void setupViews() {
        // Orientation 0 is horizontal, so contacts scroll sideways; the query list below uses the
        // default vertical layout.
        recentContactsView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recentContactsView.setAdapter(getRecentContactAdapter$app_calderstewartRelease());
        recentSearchesView.setLayoutManager(new LinearLayoutManager(getContext()));
        recentSearchesView.setAdapter(getRecentQuerySearchAdapter$app_calderstewartRelease());

        // Recents start visible and the no-results section hidden; callers switch them with the
        // two visibility setters.
        previousResultsLayout.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.GONE);
        // The presenter gets this view before the subscription starts, so results arriving through
        // getView() find a view to update.
        getRecentSearchPresenter$app_calderstewartRelease().attachView(this);
        RecentSearchPresenter recentSearchPresenter = getRecentSearchPresenter$app_calderstewartRelease();
        // SearchQueryMapper ignores the query text, so this single emission triggers one inbox
        // load for the contact row.
        Flowable onlyRecentContactsQuery = Flowable.just("-");
        Intrinsics.checkNotNullExpressionValue(onlyRecentContactsQuery, "just(\"-\")");
        recentSearchPresenter.subscribeToQueries(onlyRecentContactsQuery);
    }

    @Override
    public void showRecentContacts(List<InboxItem.Conversation> conversations) {
        Intrinsics.checkNotNullParameter(conversations, "items");
        getRecentContactAdapter$app_calderstewartRelease().setContacts(conversations);
        // setContacts only swaps the list, so this notify is what redraws the row.
        getRecentContactAdapter$app_calderstewartRelease().notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        // Reattaching is needed because a detach cleared the view; stored queries reload every
        // time the view returns to the window.
        getRecentSearchPresenter$app_calderstewartRelease().attachView(this);
        getRecentSearchPresenter$app_calderstewartRelease().loadRecentQueries();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops presenter callbacks from reaching this view while it is off the window.
        getRecentSearchPresenter$app_calderstewartRelease().detachView();
        super.onDetachedFromWindow();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Errors are only logged; the panel shows no change.
        Logger.Companion.e(error, "Error");
    }

    @Override
    public void showRecentQueries(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        getRecentQuerySearchAdapter$app_calderstewartRelease().setItems(list);
        getRecentQuerySearchAdapter$app_calderstewartRelease().notifyDataSetChanged();
    }

    /**
     * A null query is ignored. Otherwise the query is saved into history and shown in the
     * no-results section. The recent-query list is not redrawn until refreshRecents runs or the
     * view is attached again.
     */
    public final void showQuery(String query) {
        if(query != null) {
            getRecentSearchPresenter$app_calderstewartRelease().saveRecentQuery(query);
            noResultsQueryView.setText(query);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException while injection has not set the field, so the
     * return null below it is never reached.
     */
    public final RecentContactAdapter getRecentContactAdapter$app_calderstewartRelease() {
        RecentContactAdapter recentContactAdapter = this.recentContactAdapter;
        if(recentContactAdapter != null) {
            return recentContactAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentContactAdapter");
        return null;
    }

    public final void setRecentContactAdapter$app_calderstewartRelease(RecentContactAdapter recentContactAdapter) {
        Intrinsics.checkNotNullParameter(recentContactAdapter, "<set-?>");
        this.recentContactAdapter = recentContactAdapter;
    }

    public final RecentSearchAdapter getRecentQuerySearchAdapter$app_calderstewartRelease() {
        RecentSearchAdapter recentSearchAdapter = this.recentQuerySearchAdapter;
        if(recentSearchAdapter != null) {
            return recentSearchAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentQuerySearchAdapter");
        return null;
    }

    public final void setRecentQuerySearchAdapter$app_calderstewartRelease(RecentSearchAdapter recentSearchAdapter) {
        Intrinsics.checkNotNullParameter(recentSearchAdapter, "<set-?>");
        this.recentQuerySearchAdapter = recentSearchAdapter;
    }


    public final RecentSearchPresenter getRecentSearchPresenter$app_calderstewartRelease() {
        RecentSearchPresenter recentSearchPresenter = this.recentSearchPresenter;
        if(recentSearchPresenter != null) {
            return recentSearchPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentSearchPresenter");
        return null;
    }

    public final void setRecentSearchPresenter$app_calderstewartRelease(RecentSearchPresenter recentSearchPresenter) {
        Intrinsics.checkNotNullParameter(recentSearchPresenter, "<set-?>");
        this.recentSearchPresenter = recentSearchPresenter;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public final void setNoResultsVisibility(int visibility) {
        noResultsLayout.setVisibility(visibility);
    }

    public final void setRecentsVisibility(int visibility) {
        previousResultsLayout.setVisibility(visibility);
    }

    /**
     * Reloads the query list from stored history, for example after showQuery saved a new entry.
     */
    public final void refreshRecents() {
        getRecentSearchPresenter$app_calderstewartRelease().loadRecentQueries();
    }

    /**
     * Returns the contact adapter's relay, so subscribers get one Conversation per contact tap.
     */
    public final PublishRelay<InboxItem.Conversation> getContactClickRelay() {
        return getRecentContactAdapter$app_calderstewartRelease().getContactClickRelay();
    }

    /**
     * Returns the relay owned by the recent-query adapter.
     */
    public final PublishRelay<String> getOnRecentSearchClick() {
        return getRecentQuerySearchAdapter$app_calderstewartRelease().getQueryRelay();
    }
}
