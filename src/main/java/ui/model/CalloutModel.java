/*
 * Immutable description of a callout row: a title, optional subtitle and link text, a tint, an
 * icon and a click flag. Equality and hashCode cover all six fields. Both diff keys use only the
 * title, so two callouts with the same title count as the same list item, and their other changes
 * are not seen through diffHash.
 */
package ui.model;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalloutModel implements DiffItem {
    private final boolean enableClick;
    private final int icon;
    private final Integer linkText;
    private final Integer subtitle;
    private final int tint;
    private final int title;

    public final boolean isEnableClick() {
        return this.enableClick;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final Integer getLinkText() {
        return this.linkText;
    }

    public final Integer getSubtitle() {
        return this.subtitle;
    }

    public final int getTint() {
        return this.tint;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalloutModel)) {
            return false;
        }
        CalloutModel calloutModel = (CalloutModel) other;
        return this.title == calloutModel.title && Intrinsics.areEqual(this.subtitle, calloutModel.subtitle) && Intrinsics.areEqual(this.linkText, calloutModel.linkText) && this.tint == calloutModel.tint && this.icon == calloutModel.icon && this.enableClick == calloutModel.enableClick;
    }

    @Override
    public int hashCode() {
        // 31-multiplier hash over title, subtitle, linkText, tint, icon and enableClick in that
        // order, using 0 for a null Integer and 1 or 0 for the flag.
        int hashCode = ((((this.title * 31) + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31) + (this.linkText != null ? this.linkText.hashCode() : 0)) * 31;
        return ((((hashCode + this.tint) * 31) + this.icon) * 31) + (this.enableClick ? 1 : 0);
    }

    @Override
    public int diffHash() {
        // Only the title feeds diffHash, so a change to tint or subtitle alone keeps the same
        // value.
        return this.title;
    }

    @Override
    public long diffId() {
        return this.title;
    }

    public String toString() {
        return "CalloutModel(title=" + this.title + ", subtitle=" + this.subtitle + ", linkText=" + this.linkText + ", tint=" + this.tint + ", icon=" + this.icon + ", enableClick=" + this.enableClick + ')';
    }

    public CalloutModel(int title, Integer subtitle, Integer linkText, int tint, int icon, boolean enableClick) {
        this.title = title;
        this.subtitle = subtitle;
        this.linkText = linkText;
        this.tint = tint;
        this.icon = icon;
        this.enableClick = enableClick;
    }

    // enableClick falls back to false when its bit is set in the mask
    public CalloutModel(int title, Integer subtitle, Integer linkText, int tint, int icon, boolean enableClick, int mask, DefaultConstructorMarker marker) {
        // Bit 32 stands for the sixth parameter: mask 32 gives enableClick false whatever was
        // passed, mask 0 keeps the passed value, and other bits are ignored.
        this(title, subtitle, linkText, tint, icon, (mask & 32) != 0 ? false : enableClick);
    }
}
