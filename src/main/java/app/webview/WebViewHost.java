/*
 * Contract for a screen that hosts a WebView; DefaultImpls holds default bodies that
 * implementations can delegate to. clearWebHistory clears the history and returns Unit, or null
 * when there is no WebView. shouldOverrideUrlDefault requires a non-null URI and never overrides
 * loading.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public interface WebViewHost {
    void dismissSheet();

    Unit clearWebHistory();

    View getContainerView();

    WebView getWebView();

    boolean handleIntent(Intent intent);

    void refreshPage();

    boolean shouldOverrideUrl(Uri uri);

    final class DefaultImpls {
        public static Unit clearWebHistory(WebViewHost webViewHost) {
            WebView webView = webViewHost.getWebView();
            if (webView != null) {
                webView.clearHistory();
                return Unit.INSTANCE;
            }
            return null;
        }

        public static boolean shouldOverrideUrlDefault(WebViewHost webViewHost, Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            return false;
        }
    }
}
