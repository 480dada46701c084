/*
 * Holds one fixed integer constant, iconResId, in the ui.status package.
 */
package ui.status;

public final class IconResIds {
    public static final int iconResId = 2131165505;
}
