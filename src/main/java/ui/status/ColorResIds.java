/*
 * Holds the theme colour resource ids as int constants, so callers pick a colour by its role
 * (primary, secondary, accent, selection) instead of reaching into the generated R class.
 */
package ui.status;

import com.welleno.android.calderstewart.R;

/** Default branding colours of the light and dark themes. */
public final class ColorResIds {
    private ColorResIds() {
    }

    /**
     * Each value is a resource id, not a colour, so it has to be resolved through a Context or
     * Resources before it can be drawn.
     */
    public static final int lightPrimary = R.color.light_primary;
    public static final int lightSecondary = R.color.light_secondary;
    public static final int lightAccent = R.color.light_accent;
    public static final int lightSelection = R.color.light_selection;
    public static final int darkPrimary = R.color.dark_primary;
    public static final int darkSecondary = R.color.dark_secondary;
    public static final int darkAccent = R.color.dark_accent;
    public static final int navItemUnselected = R.color.nav_item_unselected;
}
