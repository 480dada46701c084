/*
 * Gives the primary and secondary text colour ids constant names for the tabs.
 */
package resources;

import com.welleno.android.calderstewart.R;

/** Text colours of the tabs. */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int textPrimary = R.color.text;
    public static final int textSecondary = R.color.text_secondary;
}
