/*
 * Gives the design system's controls names for colour resource ids. Each field holds an R.color
 * id, not a resolved colour, so callers still resolve it against a Context.
 */
package design;

import com.welleno.android.calderstewart.R;

/** Colour resources of the design system's controls. */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int chipBackground = R.color.chip_background;
    public static final int defaultAction = R.color.interactive;
    public static final int defaultLabel = R.color.text;
    public static final int primaryText = R.color.button_primary_text;
    public static final int secondaryBackground = R.color.button_secondary_background;
    public static final int secondaryText = R.color.button_secondary_text;
    public static final int tertiaryBackground = R.color.button_tertiary_background;
}
