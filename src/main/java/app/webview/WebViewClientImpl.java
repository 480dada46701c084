/*
 * Routes WebView navigation and shows an error view. URLs matching the gateway pattern go to the
 * host, non-http schemes become Intents, and http or about:blank load in the WebView. Page
 * callbacks note when the folder-redirect pattern is seen and then left, so a later return to it
 * dismisses the sheet. lastUrl, set in onPageStarted, limits error handling to the page being
 * loaded.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.sync.ConfigManager;

import app.urls.UrlPatternsKt;

import logging.Logger;

public class WebViewClientImpl extends WebViewClient {
    private final WebViewHost host;
    private final ConfigManager config;
    /**
     * Set once a finished page matches the folder-redirect pattern; never reset.
     */
    private boolean hasSeenTarget;
    /**
     * Set when a later finished page no longer matches; onPageStarted then dismisses the sheet on
     * the next match.
     */
    private boolean hasLeftTarget;
    private final PageTracker pageTracker;
    /**
     * Latest non-blank page start; errors for any other URL are ignored by showErrorPage.
     */
    private String lastUrl;

    public WebViewClientImpl(WebViewHost delegate, ConfigManager configManager) {
        super();
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(configManager, "configManager");

        this.host = delegate;
        this.config = configManager;
        this.pageTracker = new PageTracker();
    }

    // Clears the history when the previous entry is the blank page loaded on errors.
    private final void skipBlankHistory() {
        WebView webView = this.host.getWebView();
        WebBackForwardList history = webView != null ? webView.copyBackForwardList() : null;
        // With no WebView or history the index counts as 0, and index 0 has no previous entry, so
        // nothing is cleared.
        if (((history != null) ? history.getCurrentIndex() : 0) > 0) {
            WebHistoryItem previousItem;
            if (history != null) {
                previousItem = history.getItemAtIndex(history.getCurrentIndex() - 1);
            } else {
                previousItem = null;
            }
            if (Intrinsics.areEqual(previousItem != null ? previousItem.getUrl() : null, "about:blank")) {
                this.host.clearWebHistory();
            }
        }
    }

    /**
     * Acts only when the failing URL is the page that last started: it reveals the host's
     * container view and replaces the page with about:blank.
     */
    public final void showErrorPage(String url) {
        if (Intrinsics.areEqual(this.lastUrl, url)) {
            View container = this.host.getContainerView();
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
            WebView webView = this.host.getWebView();
            if (webView != null) {
                webView.loadUrl("about:blank");
            }
        }
    }

    public final boolean handleUrl(String url) {

        if (url != null && UrlPatternsKt.matchesGateway(url, this.config)) {
            WebViewHost webViewHost = this.host;
            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
            return webViewHost.shouldOverrideUrl(uri);
        }

        Intent intent = null;
        if (url != null && !StringsKt.startsWith(url, "http", false) && !Intrinsics.areEqual(url, "about:blank")) {
            try {
                if (StringsKt.startsWith(url, "intent:", false)) {
                    // Flag 1 is URI_INTENT_SCHEME. Adding BROWSABLE and clearing component and
                    // selector means the Intent resolves by its action and data, not a named
                    // component.
                    intent = Intent.parseUri(url, 1);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
            } catch (URISyntaxException ex) {
                // Malformed intent URI: leave it unhandled.
            }
        }

        // A null url, an http URL outside the gateway, or a failed parse returns false and loads
        // in the WebView.
        return intent != null ? this.host.handleIntent(intent) : false;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The blank error page is kept out of target tracking, history cleanup and refresh.
        if (Intrinsics.areEqual(url, "about:blank")) {
            return;
        }
        if (UrlPatternsKt.matchesFolderRedirect(url, this.config)) {
            this.hasSeenTarget = true;
        }
        if (!UrlPatternsKt.matchesFolderRedirect(url, this.config) && this.hasSeenTarget) {
            this.hasLeftTarget = true;
        }
        // Runs on the first real page after an error, when the blank page is the previous entry.
        skipBlankHistory();
        this.pageTracker.track(url, view);
        this.host.refreshPage();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (Intrinsics.areEqual(url, "about:blank")) {
            return;
        }
        this.lastUrl = url;
        // Only a return to the redirect pattern after leaving it closes the sheet.
        if (this.hasLeftTarget && UrlPatternsKt.matchesFolderRedirect(url, this.config)) {
            this.host.dismissSheet();
        }
        View container = this.host.getContainerView();
        if (container != null) {
            // Hides the error container on each new start; showErrorPage shows it again on
            // failure.
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A null failingUrl becomes "null", which matches no real lastUrl.
        showErrorPage(String.valueOf(failingUrl));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.AppLog.log("Error loading webview: " + (request != null ? request.getUrl() : null) + " " + (error != null ? Integer.valueOf(error.getErrorCode()) : null) + " " + (error != null ? error.getDescription() : null));
        showErrorPage(String.valueOf(request != null ? request.getUrl() : null));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url;
        String urlString;
        // A missing request or URL passes null, which handleUrl leaves to the WebView.
        if (request != null && (url = request.getUrl()) != null) {
            urlString = url.toString();
        } else {
            urlString = null;
        }
        return handleUrl(urlString);
    }
}
