/*
 * Injection entry point that SearchResultsViewBase.inject calls to fill a SearchResultsView's
 * members.
 */
package com.welleno.android.ui.search.recent;

public interface SearchResultsComponent {

    void inject(SearchResultsView view);

}
