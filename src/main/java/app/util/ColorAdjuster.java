/*
 * Provides colour adjustments through a singleton. These are darkening by HSV value and scaling
 * alpha, each with a defaults wrapper that fills in an omitted factor.
 */
package app.util;

import android.graphics.Color;

public final class ColorAdjuster {
    public static final ColorAdjuster INSTANCE = new ColorAdjuster();

    private ColorAdjuster() {
    }

    /**
     * Bit 2 of the mask marks the factor as omitted and replaces it with 0.8. The marker argument
     * is ignored.
     */
    public static int darken$default(int color, float factor, int mask, Object marker) {
        if ((mask & 2) != 0) {
            factor = 0.8f;
        }
        return darken(color, factor);
    }

    public static int withAlpha$default(int color, float factor, int mask, Object marker) {
        if ((mask & 2) != 0) {
            factor = 0.8f;
        }
        return withAlpha(color, factor);
    }

    public static final int darken(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales only the HSV value. With factor 0.8, a value of 1.0 becomes 0.8.
        // HSVToColor(float[]) produces a fully opaque colour, so the input's alpha is not kept.
        hsv[2] = hsv[2] * factor;
        return Color.HSVToColor(hsv);
    }

    public static final int withAlpha(int color, float factor) {
        // Scales alpha and rounds it, keeping RGB. Alpha 255 with factor 0.8 gives round(204.0) =
        // 204.
        return Color.argb(Math.round(factor * Color.alpha(color)), Color.red(color), Color.green(color), Color.blue(color));
    }
}
