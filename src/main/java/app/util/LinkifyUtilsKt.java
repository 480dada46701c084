/*
 * Copies styled text, turns web URLs and email addresses into links, and routes link taps to an
 * optional function. The copy gets links from Linkify and is then passed to
 * LinkUtilsKt.makeLinksClickable with a UrlClickListener. That listener wraps an anonymous
 * function, which forwards each tapped URL to the caller's handler when there is one.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.text.util.Linkify;
import android.view.View;
import kotlin.Unit;

public final class LinkifyUtilsKt {
    /**
     * Bit 1 of the mask means the handler was omitted, so it becomes null.
     */
    public static Spannable linkifyWithClickHandler$default(Spanned spanned, Function1 urlHandler, int mask, Object marker) {
        if ((mask & 1) != 0) {
            urlHandler = null;
        }
        return linkifyWithClickHandler(spanned, urlHandler);
    }

    public static final Spannable linkifyWithClickHandler(Spanned spanned, final Function1<? super String, Unit> urlHandler) {
        Intrinsics.checkNotNullParameter(spanned, "<this>");
        // Works on a copy, so the caller's Spanned is not changed.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        // 3 combines Linkify.WEB_URLS (1) and Linkify.EMAIL_ADDRESSES (2).
        Linkify.addLinks(spannableStringBuilder, 3);
        LinkUtilsKt.makeLinksClickable(spannableStringBuilder, new UrlClickListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                handleUrl(str);
                return Unit.INSTANCE;
            }

            public final void handleUrl(String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                Function1<? super String, Unit> handler = urlHandler;
                // With no handler, taps are accepted and ignored.
                if (handler != null) {
                    handler.invoke(url);
                }
            }
        }));
        return spannableStringBuilder;
    }

    /**
     * A URL click listener that hands the tapped URL to a function.
     */
    private static final class UrlClickListener implements ClickableUrlSpan.UrlClickListener {
        private final Function1<String, Unit> onUrl;

        UrlClickListener(Function1<String, Unit> onUrl) {
            this.onUrl = onUrl;
        }

        @Override
        public void onUrlClicked(View view, String url) {
            // Only the URL is passed on; the tapped view is dropped.
            onUrl.invoke(url);
        }
    }
}
