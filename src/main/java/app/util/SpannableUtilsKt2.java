package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.collections.Intrinsics;
import app.function.Function1;
import app.linkify.LinkifyHelper;
import app.types.Unit;

public final class SpannableUtilsKt2 {
    /**
     * Default-argument bridge. Bit 0 of mask means urlHandler was omitted, so it becomes null.
     */
    public static Spannable linkifyWithClickHandler$default(Spanned spanned, Function1 urlHandler, int mask, Object marker) {
        if ((mask & 1) != 0) {
            urlHandler = null;
        }
        return linkifyWithClickHandler(spanned, urlHandler);
    }

    /**
     * Works on a copy, so the input is not changed. With a null handler the click listener ignores
     * every tapped URL.
     */
    public static final Spannable linkifyWithClickHandler(Spanned spanned, final Function1<? super String, Unit> urlHandler) {
        Intrinsics.checkNotNullParameter(spanned, "<this>");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        LinkifyHelper.addLinks(spannableStringBuilder, 3);
        LinkUtilsKt.makeLinksClickable(spannableStringBuilder, new UrlClickListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                handleUrl(str);
                return Unit.INSTANCE;
            }

            public final void handleUrl(String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                Function1<? super String, Unit> handler = urlHandler;
                if (handler != null) {
                    handler.invoke(url);
                }
            }
        }));
        return spannableStringBuilder;
    }
}
