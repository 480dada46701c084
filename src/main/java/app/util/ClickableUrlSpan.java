/*
 * A link span whose click can be redirected: with a listener set, clicks go to it together with
 * the span's URL, and with none the standard URLSpan behaviour handles the click.
 */
package app.util;

import android.text.style.URLSpan;
import android.view.View;

public final class ClickableUrlSpan extends URLSpan {

    private UrlClickListener onClickListener;

    public ClickableUrlSpan(String url) {
        super(url);
    }

    public final void setOnClickListener(UrlClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        // The field is read once, so the null check and the call use the same listener.
        UrlClickListener listener = onClickListener;
        if (listener == null) {
            super.onClick(widget);
        } else {
            listener.onUrlClicked(widget, getURL());
        }
    }

    public interface UrlClickListener {
        void onUrlClicked(View view, String url);
    }
}
