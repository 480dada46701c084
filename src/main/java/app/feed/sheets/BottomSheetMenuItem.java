package app.feed.sheets;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents one clickable item that is rendered as a row inside of the bottom
 * sheet menu.
 *
 * @property label              The text label of the item.
 * @property subtitle           The subtitle text of the item.
 * @property icon               The item's icon.
 * @property iconUrl            A URL for the item's icon.
 * @property disabled           If the item should be marked as disabled or not.
 * @property action             Defines the type of action that the item does,
 * when clicked. This takes a [MenuAction].
 */
final public class BottomSheetMenuItem {

    @NotNull
    private final MenuAction action;
    private boolean disabled;
    @Nullable
    private Integer icon;
    @Nullable
    private String iconUrl;
    @NotNull
    private String label;
    @Nullable
    private Integer overrideColor;

    /**
     * If defined, the names of the menus this item should be rendered in.
     */
    @Nullable
    private List<String> renderIn;
    @Nullable
    private String subtitle;

    /**
     * @param label         The text label of the item.
     * @param subtitle      The subtitle text of the item.
     * @param icon          The item's icon.
     * @param iconUrl       A URL for the item's icon.
     * @param disabled      Marks the item as disabled or not.
     * @param action        Defines the type of action that the item does, when
     * clicked. This takes a [MenuAction].
     * @param renderIn      If defined, then indicates the names of menus in
     * which the item should be rendered.
     * @param overrideColor A color to use for this item instead of the default.
     */
    public BottomSheetMenuItem(@NotNull String label, @Nullable String subtitle, @Nullable Integer icon, @Nullable String iconUrl, boolean disabled, @NotNull MenuAction action, @Nullable List<String> renderIn, @Nullable Integer overrideColor) {
        // Kotlin's Intrinsics throws before any field is assigned when label or action is null.
        // Every other argument may be null.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        this.label = label;
        this.subtitle = subtitle;
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.disabled = disabled;
        this.action = action;
        this.renderIn = renderIn;
        this.overrideColor = overrideColor;
    }

    @NotNull
    public final MenuAction getAction() {
        return this.action;
    }

    public final boolean isDisabled() {
        return this.disabled;
    }

    @Nullable
    public final Integer getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @Nullable
    public final Integer getOverrideColor() {
        return this.overrideColor;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Two items are equal only when all eight fields match. Intrinsics.areEqual treats two nulls
     * as equal, and renderIn is compared element by element in order, as List.equals requires.
     * action uses its own equals, which for the single-instance actions is identity.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BottomSheetMenuItem)) {
            return false;
        } else {
            BottomSheetMenuItem otherItem = (BottomSheetMenuItem)other;
            if (!Intrinsics.areEqual(this.label, otherItem.label)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subtitle, otherItem.subtitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.icon, otherItem.icon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.iconUrl, otherItem.iconUrl)) {
                return false;
            } else if (this.disabled != otherItem.disabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.action, otherItem.action)) {
                return false;
            } else if (!Intrinsics.areEqual(this.renderIn, otherItem.renderIn)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.overrideColor, otherItem.overrideColor);
            }
        }
    }

    /**
     * Folds the same eight fields that equals compares as h = h * 31 + fieldHash, so equal items
     * always hash alike; a field added to equals must be added here too. A null field contributes
     * 0, and int overflow wraps silently. Example: label "a" (hash 97) with a null subtitle gives
     * 97 * 31 + 0 = 3007 before the next multiply.
     */
    public int hashCode() {
        int result = this.label.hashCode();
        String text = this.subtitle;
        // Holds the 0 used at the end when overrideColor is null.
        int emptyHash = 0;
        int fieldHash;
        if (text == null) {
            fieldHash = 0;
        } else {
            fieldHash = text.hashCode();
        }

        result = (result * 31 + fieldHash) * 31;
        Integer iconValue = this.icon;
        if (iconValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = iconValue.hashCode();
        }

        result = (result + fieldHash) * 31;
        text = this.iconUrl;
        if (text == null) {
            fieldHash = 0;
        } else {
            fieldHash = text.hashCode();
        }

        // From here fieldHash briefly holds the running total while result holds the disabled
        // term. The next assignment to result puts them back.
        fieldHash = (result + fieldHash) * 31;
        boolean disabledValue = this.disabled;
        // A boolean counts as 1 when true and 0 when false.
        result = disabledValue ? 1 : 0;

        result = (fieldHash + result) * 31 + this.action.hashCode();
        List renderInList = this.renderIn;
        if (renderInList == null) {
            fieldHash = 0;
        } else {
            fieldHash = renderInList.hashCode();
        }

        result = (result * 31 + fieldHash) * 31;
        Integer overrideValue = this.overrideColor;
        fieldHash = emptyHash;
        if (overrideValue != null) {
            fieldHash = overrideValue.hashCode();
        }

        return result + fieldHash;
    }

    @NotNull
    public String toString() {
        // Prints all eight fields in declaration order, and a null field appears as "null".
        String label = this.label;
        String subtitle = this.subtitle;
        Integer icon = this.icon;
        String iconUrl = this.iconUrl;
        boolean disabled = this.disabled;
        MenuAction action = this.action;
        List renderIn = this.renderIn;
        Integer overrideColor = this.overrideColor;
        return "BottomSheetMenuItem(label=" + label + ", subtitle=" + subtitle + ", icon=" + icon + ", iconUrl=" + iconUrl + ", disabled=" + disabled + ", action=" + action + ", renderIn=" + renderIn + ", overrideColor=" + overrideColor + ")";
    }

    // Uses default values for the parameters whose bits are set in the mask.
    public BottomSheetMenuItem(String label, String subtitle, Integer icon, String iconUrl, boolean disabled, MenuAction action, List renderIn, Integer overrideColor, int mask, DefaultConstructorMarker marker) {
        // Each mask bit stands for a parameter position counted from 1: 2 subtitle, 4 icon, 8
        // iconUrl, 16 disabled, 64 renderIn and 128 overrideColor. Bits 1 and 32 are not tested,
        // so label and action are always taken as passed. Example: mask 6 gives a null subtitle
        // and icon whatever was passed. The marker is never read.
        this(label, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : iconUrl,
                (mask & 16) != 0 ? false : disabled, action, (mask & 64) != 0 ? null : renderIn, (mask & 128) != 0 ? null : overrideColor);
    }
}
