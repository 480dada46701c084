package app.webview;

import android.webkit.WebView;

import timber.log.Timber;

/** Remembers the last page a web view finished loading, and logs each one. */
final class PageTracker {
    private String lastUrl;

    final void track(String url, WebView view) {
        this.lastUrl = url;
        Timber.d("Web view page loaded: %s", url);
    }

    final String getLastUrl() {
        return this.lastUrl;
    }
}
