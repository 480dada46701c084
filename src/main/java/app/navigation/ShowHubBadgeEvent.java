/*
 * Event carrying one show flag, with equality, hashing and text based on it; it is not a
 * NavigationAction.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowHubBadgeEvent {
    private final boolean show;

    public ShowHubBadgeEvent(boolean show) {
        this.show = show;
    }

    public ShowHubBadgeEvent(boolean show, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 replaces show with false.
        this((mask & 1) != 0 ? false : show);
    }

    public ShowHubBadgeEvent() {
        // Through mask 1 this gives show false, so it equals new ShowHubBadgeEvent(false).
        this(false, 1, null);
    }

    public final boolean getShow() {
        return show;
    }

    /**
     * Returns the same value as getShow, since both read the one field.
     */
    public final boolean isShow() {
        return this.show;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowHubBadgeEvent)) {
            return false;
        }
        ShowHubBadgeEvent showHubBadgeEvent = (ShowHubBadgeEvent) other;
        return this.show == showHubBadgeEvent.show;
    }

    /**
     * The hash is 1 when shown and 0 otherwise.
     */
    public int hashCode() {
        boolean show = this.show;
        if (show) {
            return 1;
        }
        return show ? 1 : 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ShowHubBadgeEvent(show=" + this.show + ')';
    }

}
