/*
 * Injects a script into pages whose URL contains an allowlisted fragment, replacing
 * window.URL.revokeObjectURL so that a blob URL stays valid long after the page asks to revoke it.
 * isAllowedHost makes the decision, and injectRevokePatch runs the script only when that check
 * passes and a WebView is given.
 */
package app.webview;

import android.webkit.WebView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public final class RevokeObjectUrlPatch {
    public static final Companion Companion = new Companion(null);
    /**
     * Entries are matched as case-sensitive substrings anywhere in the URL, so a path entry like
     * the third one matches as well.
     */
    private static final List<String> allowedHosts = CollectionsKt.listOf("webitrent.com", "intranet.sample-company.example", "html/blob-download-revoke.html");

    /**
     * Maps each entry to a match flag, then returns true at the first true flag; a null URL makes
     * every flag false.
     */
    private final boolean isAllowedHost(String url) {
        Iterable iterable = (Iterable) allowedHosts;
        ArrayList matches = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            String host = (String) iterator.next();
            matches.add(Boolean.valueOf(url != null && StringsKt.contains(url, host, false)));
        }
        if (!matches.isEmpty()) {
            Iterator matchIterator = matches.iterator();
            while (matchIterator.hasNext()) {
                if (((Boolean) matchIterator.next()).booleanValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void injectRevokePatch(String url, WebView webView) {
        if (!isAllowedHost(url) || webView == null) {
            return;
        }
        // The replacement waits 1,000,000 ms (about 16.7 minutes) before calling the saved
        // original and putting it back on window.URL.
        webView.evaluateJavascript("var temp = window.URL.revokeObjectURL;\nwindow.URL.revokeObjectURL = function(url) {\n    console.log('Delaying revokeObjectURL');\n    setTimeout(() => {\n      console.log('Restoring revokeObjectURL');\n      temp(url);\n      window.URL.revokeObjectURL = temp;\n    }, 1000000);\n};", null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
