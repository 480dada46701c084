package design;

import com.welleno.android.calderstewart.R;

/** Drawable resources of the design system's controls. */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int primaryBackground = R.drawable.button_primary_background;
}
