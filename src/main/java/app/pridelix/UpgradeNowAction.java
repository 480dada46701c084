/*
 * Navigation action value carrying a single allowClose flag; equality, hash code and text form all
 * depend only on that flag.
 */
package app.pridelix;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class UpgradeNowAction implements NavigationAction {
    private final boolean allowClose;

    public UpgradeNowAction(boolean allowClose) {
        this.allowClose = allowClose;
    }

    /**
     * Bit 0 of mask selects the default: mask 1 gives false whatever allowClose says, and mask 0
     * keeps the given value.
     */
    public UpgradeNowAction(boolean allowClose, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? false : allowClose);
    }

    public UpgradeNowAction() {
        // Mask 1 makes the no-argument form mean allowClose false.
        this(false, 1, null);
    }

    public final boolean getAllowClose() {
        return allowClose;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpgradeNowAction)) {
            return false;
        }
        UpgradeNowAction that = (UpgradeNowAction) other;
        return allowClose == that.allowClose;
    }

    @Override
    public int hashCode() {
        boolean value = allowClose;
        // Gives 1 for true and 0 for false, so two equal actions always hash alike.
        int hash = 0;
        if (value) {
            hash = 1;
        }
        return hash;
    }

    @Override
    public String toString() {
        return "UpgradeNowAction(allowClose=" + allowClose + ")";
    }
}
