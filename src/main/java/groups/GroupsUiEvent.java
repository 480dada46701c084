/*
 * Immutable value holding an optional position and group id, with value-based equality, hashing
 * and string form. The four-argument constructor replaces the field whose bit is set in the mask
 * with its default; the no-argument constructor passes mask 3, which gives position 0 and no group
 * id.
 */
package groups;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * groups ui event
 *
 */
public final class GroupsUiEvent {
    private final Integer position;
    private final String groupId;

    public GroupsUiEvent(Integer position, String groupId) {
        this.position = position;
        this.groupId = groupId;
    }

    public GroupsUiEvent() {
        this((Integer) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public GroupsUiEvent(Integer position, String groupId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? Integer.valueOf(0) : position, (mask & 2) != 0 ? null : groupId);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupsUiEvent)) {
            return false;
        }
        GroupsUiEvent other2 = (GroupsUiEvent) other;
        if (!Intrinsics.areEqual(this.position, other2.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupId, other2.groupId)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields as the position hash times 31 plus the group id hash, with null counting
     * as 0; for position 5 and no group id that is 5 * 31 + 0 = 155.
     */
    public int hashCode() {
        int i = 0;
        Integer num = this.position;
        int i2 = (num != null ? num.hashCode() : 0) * 31;
        String str = this.groupId;
        if (str != null) {
            i = str.hashCode();
        }
        return i2 + i;
    }

    public String toString() {
        return "GroupsUiEvent(position=" + this.position + ", groupId=" + this.groupId + ")";
    }
}
