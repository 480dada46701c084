/*
 * Exposes the navigation-bar colour resource ids as constants; they are resource ids, not colour
 * values, so each must be resolved through a Context.
 */
package app.ui.support;

import com.welleno.android.calderstewart.R;

/** Colours of the system bars. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static final int NAVIGATION_LIGHT = R.color.navigation_light;
    public static final int NAVIGATION_DARK = R.color.navigation_dark;
    public static final int NAVIGATION_DARK_ALT = R.color.navigation_dark_alt;
    public static final int NAVIGATION_DIVIDER = R.color.navigation_divider;
}
