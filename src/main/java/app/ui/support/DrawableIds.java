/*
 * Maps the form widgets' icon names to drawable resource ids, with separate entries for the
 * show-password and hide-password icons.
 */
package app.ui.support;

import com.welleno.android.calderstewart.R;

/** Icons of the form widgets. */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int chevron = R.drawable.ic_chevron_down;
    public static final int hidePassword = R.drawable.ic_hide_password;
    public static final int lock = R.drawable.ic_lock;
    public static final int pencil = R.drawable.ic_pencil;
    public static final int showPassword = R.drawable.ic_show_password;
}
