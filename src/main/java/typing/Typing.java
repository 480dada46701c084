/*
 * Represents one person shown as typing, identified only by display name. Equality, hash and
 * ordering all use that string, so a sorted set of Typing keeps names in string order and holds
 * each name once.
 */
package typing;

import kotlin.jvm.internal.Intrinsics;

public final class Typing implements Comparable<Typing> {

    public Typing(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int compareTo(Typing o) {
        // Case-sensitive string order, so "Bob" sorts before "alice".
        return this.displayName.compareTo(o.displayName);
    }

    private final String displayName;

    public final String getDisplayName() {
        return this.displayName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Typing)) return false;
        Typing that = (Typing) other;
        if (!Intrinsics.areEqual(this.displayName, that.displayName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.displayName.hashCode();
    }

    @Override 
    public String toString() {
        return "Typing(displayName=" + this.displayName + ")";
    }
}
