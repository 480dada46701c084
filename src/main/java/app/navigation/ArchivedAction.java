/*
 * Carries one boolean, open, as a navigation action whose equality, hashing and text form depend
 * only on that flag.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ArchivedAction implements NavigationAction {
    private final boolean open;

    public ArchivedAction(boolean open) {
        this.open = open;
    }

    /**
     * Mask bit 1 replaces open with true and other bits are ignored, so mask 1 with open false
     * still yields open true.
     */
    public ArchivedAction(boolean open, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? true : open);
    }

    /**
     * Through mask 1 this yields open true, not false, so new ArchivedAction() equals new
     * ArchivedAction(true).
     */
    public ArchivedAction() {
        this(false, 1, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArchivedAction)) {
            return false;
        }
        ArchivedAction archivedAction = (ArchivedAction) other;
        return this.open == archivedAction.open;
    }

    /**
     * The hash is 1 when open and 0 otherwise, which agrees with equals because equals compares
     * only open.
     */
    public int hashCode() {
        boolean open = this.open;
        if (open) {
            return 1;
        }
        return open ? 1 : 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ArchivedAction(open=" + this.open + ')';
    }

}
