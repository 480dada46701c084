/*
 * Styles an AvatarView's inner image. The color string is resolved against the view's context,
 * then passed with the mode, border width and rounding to the shared image-view shape helper; the
 * $default variant fills in omitted arguments by bitmask.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;

import app.tint.ImageViewExtensionsKt;
import app.util.ColorUtilsKt;

public final class AvatarViewKt {
    public static final void applyAvatarShapeStyle(AvatarView view, int shapeMode, String colorOrResId, int borderWidth, Integer round) {
        BlinkImageViewImpl avatar = view.getAvatar();
        Context context = view.getContext();
        int color = ColorUtilsKt.parseColorOrResourceDefault(colorOrResId, context, 0, 2, null);
        ImageViewExtensionsKt.applyShapeStyle(avatar, shapeMode, color, borderWidth, round);
    }

    public static void applyAvatarShapeStyle$default(AvatarView view, int shapeMode, String colorOrResId, int borderWidth, Integer round, int mask, Object unused) {
        // Bit 2 defaults the color to "#FFF", bit 4 sets the border width to 4 and bit 8 sets the
        // rounding to null; no bit is checked for shapeMode, so it is always taken as given.
        if ((mask & 2) != 0) {
            colorOrResId = "#FFF";
        }

        if ((mask & 4) != 0) {
            borderWidth = 4;
        }

        if ((mask & 8) != 0) {
            round = (Integer)null;
        }

        applyAvatarShapeStyle(view, shapeMode, colorOrResId, borderWidth, round);
    }
}
