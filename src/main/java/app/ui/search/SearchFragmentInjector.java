/*
 * HiltBaseSearchFragment.inject casts its generated component to this and calls it once.
 */
package app.ui.search;

public interface SearchFragmentInjector {
    void inject(SearchResultsFragment fragment);
}
