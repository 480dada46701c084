/*
 * Writes the injected adapters and presenter straight into SearchResultsView's public fields. The
 * view's getters throw if any of these is still unset when it is read.
 */
package com.welleno.android.ui.search.recent;

/**
 * Assigns injected members of SearchResultsView.
 */
public final class SearchResultsBinder {
    public static void setContactAdapter(SearchResultsView v, RecentContactAdapter adapter) {
        v.recentContactAdapter = adapter;
    }

    public static void setQueryAdapter(SearchResultsView v, RecentSearchAdapter adapter) {
        v.recentQuerySearchAdapter = adapter;
    }

    public static void setPresenter(SearchResultsView v, RecentSearchPresenter recentSearchPresenter) {
        v.recentSearchPresenter = recentSearchPresenter;
    }
}
