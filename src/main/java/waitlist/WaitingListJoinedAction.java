/*
 * Holds an optional email, with equality, hash code and toString all derived from that one field.
 */
package waitlist;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaitingListJoinedAction {
    private String email;

    public WaitingListJoinedAction() {
        this(null, 1, null);
    }

    public WaitingListJoinedAction(String email) {
        this.email = email;
    }

    /**
     * Bit 1 of the mask replaces the given string with null. The no-arg constructor passes mask 1,
     * so its email is null, while mask 0 keeps the argument.
     */
    public WaitingListJoinedAction(String str, int i10, DefaultConstructorMarker defaultConstructorMarker) {
        this((i10 & 1) != 0 ? null : str);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WaitingListJoinedAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.email, ((WaitingListJoinedAction) other).email);
    }

    public final String getEmail() {
        return this.email;
    }

    @Override
    public int hashCode() {
        String str = this.email;
        // A null email hashes to 0. This agrees with equals, where Intrinsics.areEqual treats two
        // null emails as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        return "WaitingListJoinedAction(email=" + this.email + ")";
    }
}
