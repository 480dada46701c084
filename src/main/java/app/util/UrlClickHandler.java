/*
 * Adapts the URL-click listener callback to a Kotlin function that receives only the URL string;
 * the clicked view is checked for null but not passed on.
 */
package app.util;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UrlClickHandler implements ClickableUrlSpan.UrlClickListener {

    public UrlClickHandler(Function1<? super String, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        this.onClick = (Function1<String, Unit>) onClick;
    }

    /**
     * Both arguments must be non-null; the function's Unit result is discarded.
     */
    @Override
    public void onUrlClicked(View view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        onClick.invoke(url);
    }

    private final Function1<String, Unit> onClick;
}
