/*
 * Immutable request carrying an integer type and an optional group id, compared and hashed by both
 * fields.
 */
package app.chat.members;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreAction {

    private final int type;
    private final String groupId;

    public LoadMoreAction(int type, String groupId) {
        this.type = type;
        this.groupId = groupId;
    }

    public LoadMoreAction(int type, String groupId, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces the given group id with null, and other bits leave both arguments
        // unchanged; mask 2 with type 3 yields type 3 and no group id.
        this(type, (mask & 2) != 0 ? null : groupId);
    }

    public final int getType() {
        return this.type;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreAction)) return false;
        LoadMoreAction loadMoreAction = (LoadMoreAction) obj;
        if (this.type != loadMoreAction.type) return false;
        return Intrinsics.areEqual(this.groupId, loadMoreAction.groupId);
    }

    @Override
    public int hashCode() {
        int i = this.type * 31;
        String str = this.groupId;
        // A null group id contributes 0, so the hash is then just the type times 31.
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        int i = this.type;
        return "LoadMoreAction(type=" + i + ", groupId=" + this.groupId + ")";
    }
}
