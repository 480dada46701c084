/*
 * Static setters that assign the adapter and the presenter directly to a HighlightsFragment's
 * fields, so those fields must be reachable from this package.
 */
package app.highlights;

public final class ConversationInjectors {
    public static void injectConversationAdapter(HighlightsFragment fragment, HighlightsAdapter adapter) {
        fragment.highlightsAdapter = adapter;
    }

    public static void injectPresenter(HighlightsFragment fragment, ConversationPresenter presenter) {
        fragment.presenter = presenter;
    }
}
