/*
 * Sets the fragment's package-private adapter field during injection.
 */
package app.search;

public final class SearchAllFragmentInjector {
    public static void injectAdapter(final SearchAllFragment searchAllFragment, final SearchResultsAdapter searchResultsAdapter) {
        searchAllFragment.resultsAdapter = searchResultsAdapter;
    }
}
