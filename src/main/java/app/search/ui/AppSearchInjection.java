/*
 * Assigns a presenter to the fragment's package-private presenter field.
 */
package app.search.ui;

public final class AppSearchInjection {
    public static void injectPresenter(AppSearchFragment fragment, AppSearchPresenter presenter) {
        fragment.searchPresenter = presenter;
    }
}
