/*
 * Holds two fixed integer constants, titleResId and subtitleResId, in the ui.status package.
 */
package ui.status;

public final class TitleResIds {
    public static final int titleResId = 2131820576;
    public static final int subtitleResId = 2131820577;
}
