/*
 * Immutable navigation action that opens a hub. It carries an optional root id and title, two
 * flags and string tracking properties. Equality and hashing cover all five fields, so two actions
 * built from equal values compare equal. The mask constructor fills omitted arguments with
 * defaults, and the no-argument constructor uses it with every default.
 */
package hub;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class HubAction implements NavigationAction {

    private final String rootId;

    private final String title;

    private final boolean hasDefaultContent;

    private final boolean enableSearch;

    /**
     * Must be non-null: the primary constructor checks it, and hashCode calls its hashCode with no
     * null guard.
     */
    private final Map<String, String> trackingProps;

    public HubAction() {
        // Mask 31 is 1+2+4+8+16, so every argument takes its default: rootId and title null,
        // hasDefaultContent false, enableSearch true and an empty map.
        this(null, null, false, false, null, 31, null);
    }

    public HubAction(String rootId, String title, boolean hasDefaultContent, boolean enableSearch, Map<String, String> trackingProps) {
        Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
        this.rootId = rootId;
        this.title = title;
        this.hasDefaultContent = hasDefaultContent;
        this.enableSearch = enableSearch;
        this.trackingProps = trackingProps;
    }

    public final boolean getEnableSearch() {
        return this.enableSearch;
    }

    public final boolean getHasDefaultContent() {
        return this.hasDefaultContent;
    }

    public final String getRootId() {
        return this.rootId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Map<String, String> getTrackingProps() {
        return this.trackingProps;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HubAction)) {
            return false;
        }
        HubAction hubAction = (HubAction) other;
        // areEqual treats two nulls as equal, so actions without a root id or title can still
        // match.
        if (!Intrinsics.areEqual(this.rootId, hubAction.rootId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, hubAction.title)) {
            return false;
        }
        if (this.hasDefaultContent != hubAction.hasDefaultContent) {
            return false;
        }
        return this.enableSearch == hubAction.enableSearch && Intrinsics.areEqual(this.trackingProps, hubAction.trackingProps);
    }

    public int hashCode() {
        String rootId = this.rootId;
        // Each step computes (previous + field hash) * 31, with null counted as 0 and flags as 1
        // or 0. For null rootId and title, hasDefaultContent false and enableSearch true, the
        // partial values are 0, 0, 0 and then (0+1)*31 = 31. Adding an empty map's hash of 0 gives
        // 31.
        int rootIdHash = (rootId == null ? 0 : rootId.hashCode()) * 31;
        String title = this.title;
        int titleHash = (rootIdHash + (title != null ? title.hashCode() : 0)) * 31;
        int defaultContentFlag = this.hasDefaultContent ? 1 : 0;
        int defaultContentHash = (titleHash + defaultContentFlag) * 31;
        int searchFlag = this.enableSearch ? 1 : 0;
        return ((defaultContentHash + searchFlag) * 31) + this.trackingProps.hashCode();
    }

    public String toString() {
        String rootId = this.rootId;
        String title = this.title;
        boolean hasDefaultContent = this.hasDefaultContent;
        boolean enableSearch = this.enableSearch;
        Map<String, String> trackingProps = this.trackingProps;
        StringBuilder sb = new StringBuilder();
        sb.append("HubAction(rootId=");
        sb.append(rootId);
        sb.append(", title=");
        sb.append(title);
        sb.append(", hasDefaultContent=");
        sb.append(hasDefaultContent);
        sb.append(", enableSearch=");
        sb.append(enableSearch);
        sb.append(", trackingProps=");
        sb.append(trackingProps);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HubAction(String rootId, String title, boolean hasDefaultContent, boolean enableSearch, Map map, int mask, DefaultConstructorMarker marker) {
        // Mask 8, for example, keeps the given rootId, title, hasDefaultContent and map but sets
        // enableSearch to true whatever value was passed.
        this((mask & 1) != 0 ? null : rootId, (mask & 2) == 0 ? title : null, (mask & 4) != 0 ? false : hasDefaultContent, (mask & 8) != 0 ? true : enableSearch, (mask & 16) != 0 ? MapsKt.emptyMap() : map);
    }
}
