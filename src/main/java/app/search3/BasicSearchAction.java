/*
 * Immutable navigation action that holds a close flag, an optional query and a circle-reveal flag,
 * with value equality over all three fields. A second constructor fills defaults from a mask:
 * query becomes null and circle reveal turns on.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BasicSearchAction implements NavigationAction {
    private final boolean close;

    private final String query;

    private final boolean withCircleReveal;

    // Default-arguments constructor: bit 2 leaves query null, bit 4 turns withCircleReveal on
    public BasicSearchAction(boolean close, String query, boolean withCircleReveal, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 gives a null query and withCircleReveal true, whatever was passed; mask
        // 2 nulls only the query; close is always taken as passed.
        this(close, (mask & 2) != 0 ? null : query, (mask & 4) != 0 ? true : withCircleReveal);
    }

    public final String getQuery() {
        return this.query;
    }

    public final boolean getWithCircleReveal() {
        return this.withCircleReveal;
    }

    public BasicSearchAction(boolean close, String query, boolean withCircleReveal) {
        this.close = close;
        this.query = query;
        this.withCircleReveal = withCircleReveal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BasicSearchAction)) {
            return false;
        }
        BasicSearchAction basicSearchAction = (BasicSearchAction) other;
        // query may be null; Intrinsics.areEqual treats two nulls as equal.
        return this.close == basicSearchAction.close && Intrinsics.areEqual(this.query, basicSearchAction.query) && this.withCircleReveal == basicSearchAction.withCircleReveal;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.close ? 1 : 0;
        String str = this.query;
        // Example: close true, query null and withCircleReveal false give (1*31 + 0)*31 + 0 = 961;
        // a null query adds 0.
        int iHashCode2 = ((iHashCode * 31) + (str == null ? 0 : str.hashCode())) * 31;
        return iHashCode2 + (this.withCircleReveal ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BasicSearchAction(close=" + this.close + ", query=" + this.query + ", withCircleReveal=" + this.withCircleReveal + ')';
    }
}
