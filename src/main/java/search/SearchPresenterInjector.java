/*
 * Puts the presenter into the fragment's package-private searchPresenter field.
 */
package search;

public final class SearchPresenterInjector {
    public static void injectPresenter(ConversationSearchFragment target,
                                       SearchPresenter presenter) {
        target.searchPresenter = presenter;
    }
}
