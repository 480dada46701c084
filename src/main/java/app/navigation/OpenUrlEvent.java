package app.navigation;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the main screen to open this URL in the browser, outside the app.
 */
public final class OpenUrlEvent implements NavigationAction {
    private final String url;

    public OpenUrlEvent(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
