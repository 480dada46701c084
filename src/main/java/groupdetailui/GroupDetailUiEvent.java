/*
 * A value object around one group id: equality, hash and text all come from the id alone, so two
 * events for the same group compare equal and hash alike.
 */
package groupdetailui;

import events.GroupEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the group detail presenter to load the group with this id.
 */
public final class GroupDetailUiEvent implements GroupEvent {
    private final String groupId;

    public GroupDetailUiEvent(String groupId) {
        // Throws at once on a null id, which is why hashCode can call groupId.hashCode() without a
        // check.
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        this.groupId = groupId;
    }

    @Override
    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof GroupDetailUiEvent && Intrinsics.areEqual(this.groupId, ((GroupDetailUiEvent) other).groupId));
    }

    @Override
    public int hashCode() {
        return this.groupId.hashCode();
    }

    @Override
    public String toString() {
        return "GroupDetailUiEvent(groupId=" + this.groupId + ")";
    }
}
