/*
 * Immutable value holding an optional group id and position, with Kotlin-style default-argument
 * constructors and value equality over both fields.
 */
package channels;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelsUiEvent {

    private final String groupId;
    private final Integer position;

    public ChannelsUiEvent() {
        // Mask 3 sets both bits, giving groupId null and position 0; this differs from new
        // ChannelsUiEvent(null, null), whose position is null, and the two are not equal.
        this(null, null, 3, null);
    }

    /**
     * The position is left at its default, 0.
     */
    public ChannelsUiEvent(String groupId) {
        this(groupId, null, 2, null);
    }

    public ChannelsUiEvent(String groupId, Integer position) {
        this.groupId = groupId;
        this.position = position;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ChannelsUiEvent(String groupId, Integer position, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : groupId, (mask & 2) != 0 ? Integer.valueOf(0) : position);
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final Integer getPosition() {
        return this.position;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelsUiEvent)) {
            return false;
        }
        ChannelsUiEvent that = (ChannelsUiEvent) other;
        if (!Intrinsics.areEqual(this.groupId, that.groupId)) {
            return false;
        }
        return Intrinsics.areEqual(this.position, that.position);
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.groupId;
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        Integer num = this.position;
        return iHashCode + (num != null ? num.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ChannelsUiEvent(groupId=" + this.groupId + ", position=" + this.position + ")";
    }
}
