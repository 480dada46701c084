/*
 * Immutable event carrying an optional parent folder id, exposed both as parentId and as model.
 * Equality, hashing and the text form use only that id, and a null id hashes to 0.
 */
package hub;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HubUiEvent {

    private final String parentId;

    public HubUiEvent() {
        // Mask 1 replaces parentId with its default, so the no-argument form gives a null id,
        // which compares equal to any other event with a null id.
        this(null, 1, null);
    }

    public final String getParentId() {
        return this.parentId;
    }

    /** The folder id under the name the loaders read it by. */
    public final String getModel() {
        return this.parentId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HubUiEvent)) {
            return false;
        }
        HubUiEvent hubUiEvent = (HubUiEvent) other;
        return Intrinsics.areEqual(this.parentId, hubUiEvent.parentId);
    }

    public int hashCode() {
        String parentId = this.parentId;
        if (parentId == null) {
            return 0;
        }
        return parentId.hashCode();
    }

    public String toString() {
        return "HubUiEvent(parentId=" + ((Object) this.parentId) + ")";
    }

    public HubUiEvent(String parentId) {
        this.parentId = parentId;
    }

    public HubUiEvent(String parentId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : parentId);
    }
}
