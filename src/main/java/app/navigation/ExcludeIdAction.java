/*
 * Navigation action carrying a required id to exclude, an optional limit and a show-all flag;
 * equals isn't overridden, so instances compare by identity.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ExcludeIdAction implements NavigationAction {
    private final Integer limit;
    private final String excludeId;

    private final boolean showAll;


    public ExcludeIdAction(Integer limit, String excludeId, boolean showAll) {
        this.limit = limit;
        this.excludeId = excludeId;
        this.showAll = showAll;
        Intrinsics.checkNotNullParameter(excludeId, "excludeId");
    }

    public ExcludeIdAction(Integer limit, String excludeId, boolean showAll, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 turns limit into null; excludeId and showAll always pass through.
        this((mask & 1) != 0 ? null : limit, excludeId, showAll);
    }

    public final String getExcludeId() {
        return this.excludeId;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final boolean isShowAll() {
        return showAll;
    }

}
