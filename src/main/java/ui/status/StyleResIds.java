/*
 * Holds one fixed integer constant, styleResId, in the ui.status package.
 */
package ui.status;

public final class StyleResIds {
    public static final int styleResId = 2131361882;
}
