/*
 * Gives stable names to the toggle's colour ids. cardBackground points at the shared surface_1
 * colour rather than a toggle-specific one.
 */
package res;

import com.welleno.android.calderstewart.R;

/** Colour resources of the toggle and the stepper. */
public final class ColorIds {
    /**
     * The private constructor means this class only holds constants.
     */
    private ColorIds() {
    }

    public static final int activeText = R.color.toggle_active_text;
    public static final int cardBackground = R.color.surface_1;
    public static final int inactiveText = R.color.toggle_inactive_text;
    public static final int toggleBackground = R.color.toggle_background;
}
