/*
 * Immutable loading placeholder for a diffing list, identified only by a long id that drives
 * equality, hashCode and both diff keys.
 */
package ui.model;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingModel implements DiffItem {
    private final long id;

    public LoadingModel(long id) {
        this.id = id;
    }

    // id falls back to a fixed value when its bit is set in the mask
    public LoadingModel(long id, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is tested; when set, the passed id is ignored, and the no-argument
        // constructor below sets it.
        this((mask & 1) != 0 ? 848726739L : id);
    }

    public LoadingModel() {
        this(0L, 1, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LoadingModel) && this.id == ((LoadingModel) other).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public int diffHash() {
        return Long.hashCode(this.id);
    }

    @Override
    public long diffId() {
        // The id's 32-bit hash widened back to long, so two ids with the same hash share a diff
        // id.
        return Long.hashCode(this.id);
    }

    public String toString() {
        return "LoadingModel(id=" + this.id + ')';
    }
}
