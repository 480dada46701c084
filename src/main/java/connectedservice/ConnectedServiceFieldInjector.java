/*
 * Sets a search fragment's presenter and markdown renderer by writing its package-private fields
 * directly, with one static method per field and no null check.
 */
package connectedservice;

import ui.markdown.MarkdownRenderer;

public final class ConnectedServiceFieldInjector {
    public static void injectPresenter(ConnectedServiceSearchFragment fragment, ConnectedServicePresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectMarkdownProvider(ConnectedServiceSearchFragment fragment, MarkdownRenderer markdownProvider) {
        fragment.markdownProvider = markdownProvider;
    }
}
