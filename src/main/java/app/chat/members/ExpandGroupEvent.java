package app.chat.members;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tap on a group row of the members list: expand or collapse that group.
 */
public final class ExpandGroupEvent {
    private final String groupId;

    public ExpandGroupEvent(String groupId) {
        this.groupId = groupId;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ExpandGroupEvent && Intrinsics.areEqual(this.groupId, ((ExpandGroupEvent) other).groupId));
    }

    @Override
    public int hashCode() {
        return this.groupId == null ? 0 : this.groupId.hashCode();
    }

    @Override
    public String toString() {
        return "ExpandGroupEvent(groupId=" + this.groupId + ')';
    }
}
