package app.groups.events;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A request for one group's members. eventCode is the list offset the request starts from; the
 * member sync runs again only when it changes.
 */
public final class MembersUiEvent {
    private final String groupId;
    private final Integer eventCode;

    public MembersUiEvent(String groupId, Integer eventCode) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        this.groupId = groupId;
        this.eventCode = eventCode;
    }

    /**
     * Mask bit 2 leaves eventCode at its default, null. The marker is ignored.
     */
    public MembersUiEvent(String groupId, Integer eventCode, int mask, DefaultConstructorMarker marker) {
        this(groupId, (mask & 2) != 0 ? null : eventCode);
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final Integer getEventCode() {
        return this.eventCode;
    }

    @Override
    public String toString() {
        return "MembersUiEvent(groupId=" + this.groupId + ", eventCode=" + this.eventCode + ")";
    }
}
