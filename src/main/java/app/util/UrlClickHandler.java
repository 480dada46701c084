package app.util;

import android.view.View;

public final class UrlClickHandler implements ClickableUrlSpan.UrlClickListener {

    public UrlClickHandler(ni.l_2<? super String, ci.w_2> onClick) {
        oi.l_2.f(onClick, "onClick");

        this.onClick = (ni.l_2<String, ci.w_2>) onClick;
    }

    @Override
    public void onUrlClicked(View view, String url) {
        oi.l_2.f(view, "view");
        oi.l_2.f(url, "url");
        onClick.invoke(url);
    }

    private final ni.l_2<String, ci.w_2> onClick;
}
