package app.chat.members;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tap on the invite row of the members list; the value is the conversation to invite to.
 */
public final class InviteAction {
    private final String value;

    public InviteAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof InviteAction && Intrinsics.areEqual(this.value, ((InviteAction) other).value));
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return "InviteAction(value=" + this.value + ')';
    }
}
