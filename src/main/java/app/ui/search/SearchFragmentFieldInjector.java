/*
 * Writes the injected presenter into SearchResultsFragment's package-visible field.
 */
package app.ui.search;

public final class SearchFragmentFieldInjector {

    public static void injectPresenter(SearchResultsFragment fragment, MessageSearchPresenter presenter) {
        fragment.presenter = presenter;
    }
}
