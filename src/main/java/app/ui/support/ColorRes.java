/*
 * Gives the form widgets stable names for colour resources; strokeFocused reuses the interactive
 * colour and error reuses the critical one.
 */
package app.ui.support;

import com.welleno.android.calderstewart.R;

/** Colour resources of the form widgets. */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int error = R.color.critical;
    public static final int muted = R.color.text_muted;
    public static final int stroke = R.color.stroke;
    public static final int strokeFocused = R.color.interactive;
    public static final int text = R.color.text;
}
