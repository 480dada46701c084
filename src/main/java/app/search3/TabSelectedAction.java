/*
 * Navigation action recording the selected tab position and whether a grid layout was in use.
 * Equality compares both fields, and the hash combines them so equal actions hash alike.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabSelectedAction implements NavigationAction {
    private final int position;
    private final boolean hadGridLayout;

    public TabSelectedAction(int position, boolean hadGridLayout) {
        this.position = position;
        this.hadGridLayout = hadGridLayout;
    }

    // Bit 2 of mask selects the default for hadGridLayout.
    public TabSelectedAction(int position, boolean hadGridLayout, int mask, DefaultConstructorMarker marker) {
        // Bit 2 resets hadGridLayout to false; position has no bit and is always passed through.
        this(position, (mask & 2) != 0 ? false : hadGridLayout);
    }

    public final int getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabSelectedAction)) {
            return false;
        }
        TabSelectedAction tabSelectedAction = (TabSelectedAction) other;
        return position == tabSelectedAction.position && hadGridLayout == tabSelectedAction.hadGridLayout;
    }

    @Override
    public int hashCode() {
        // Hash is position times 31 plus 1 for a grid layout: position 2 with a grid gives 62 + 1
        // = 63.
        int result = position * 31;
        int flag = hadGridLayout ? 1 : 0;
        // The conditional always returns flag itself, 0 or 1.
        return result + (flag != 0 ? 1 : flag);
    }

    @Override
    public String toString() {
        return "TabSelectedAction(position=" + position + ", hadGridLayout=" + hadGridLayout + ")";
    }
}
