/*
 * Assigns the given presenter to the fragment's public webViewPresenter field.
 */
package app.webview;

public final class PresenterInjector {
    public static void injectPresenter(BaseWebFragment fragment, WebViewPresenter presenter) {
        fragment.webViewPresenter = presenter;
    }
}
