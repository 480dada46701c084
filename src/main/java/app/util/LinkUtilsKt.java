package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

public final class LinkUtilsKt {
    /**
     * Turns all the links in a {@link Spannable} into clickable {@link ClickableUrlSpan}s,
     * so that they can be presented in a consistent manner while still handling a click
     * with a {@link ClickableUrlSpan.UrlClickListener}.
     *
     * @param onClickListener the {@link ClickableUrlSpan.UrlClickListener} to handle clicks on the link.
     */
    public static final void makeLinksClickable(Spannable spannable, ClickableUrlSpan.UrlClickListener onClickListener) {
        // The spans are taken as an array snapshot, so adding replacements inside the loop does
        // not change what is iterated. Text without links is left untouched.
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Position and flags must be read before removeSpan, because a detached span reports
            // -1 for its start and end.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);

            ClickableUrlSpan clickableSpan = new ClickableUrlSpan(span.getURL());
            clickableSpan.setOnClickListener(onClickListener);

            spannable.removeSpan(span);
            // Reusing the original flags keeps the same inclusive or exclusive behaviour at the
            // span edges.
            spannable.setSpan(clickableSpan, start, end, flags);
        }
    }

    /**
     * Turns all the links in the text of the view into clickable {@link ClickableUrlSpan}s,
     * so that they can be presented in a consistent manner while still handling a click
     * with a {@link ClickableUrlSpan.UrlClickListener}. Also makes sure the view is linkClickable and
     * configures it to use the {@link LinkMovementMethod}
     *
     * @param onClickListener the {@link ClickableUrlSpan.UrlClickListener} to handle clicks on the link.
     */
    public static final void setLinkClickListener(TextView view, ClickableUrlSpan.UrlClickListener onClickListener) {
        // The text is copied into a SpannableString because getText() need not return a mutable
        // Spannable.
        SpannableString text = new SpannableString(view.getText());
        makeLinksClickable(text, onClickListener);

        view.setLinksClickable(true);
        view.setClickable(true);
        // Without LinkMovementMethod, touches never reach the spans' onClick.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set last so that the view shows the replaced spans.
        view.setText(text);
    }
}
