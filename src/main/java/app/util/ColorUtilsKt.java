/*
 * Converts colour resources to values or hex strings and parses colour strings with fallbacks.
 * parseColorOrResource resolves the resource colour first and hands it to parseColorOr as the
 * fallback. The $default form supplies a default resource when the caller omits one.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ColorUtilsKt {
    public static final String getColorHex(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Uses the full ARGB int in lowercase hex without padding, so opaque red gives "#ffff0000"
        // and 0x0000ff00 gives "#ff00".
        return "#" + Integer.toHexString(getColorValue(context, colorRes));
    }

    public static final int getColorValue(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Null or empty input returns the default at once. A string that Color.parseColor rejects is
     * logged and also returns the default.
     */
    public static final int parseColorOr(String str, int defaultColor) {
        if (str == null || str.length() == 0) {
            return defaultColor;
        }
        try {
            return Color.parseColor(str);
        } catch (IllegalArgumentException e) {
            Logger.AppLog.info("Bad color passed to parser...");
            return defaultColor;
        }
    }

    public static final int parseColorOrResource(String str, Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The resource colour is looked up even when the string will parse, because it serves as
        // the fallback.
        int colorValue = getColorValue(context, colorRes);
        return (str == null || str.length() == 0) ? colorValue : parseColorOr(str, colorValue);
    }

    /**
     * Bit 2 of the mask means colorRes was omitted, and LinkColorResources.defaultColor is used in
     * its place.
     */
    public static int parseColorOrResource$default(String str, Context context, int colorRes, int mask, Object marker) {
        if ((mask & 2) != 0) {
            colorRes = LinkColorResources.defaultColor;
        }
        return parseColorOrResource(str, context, colorRes);
    }

    /** parseColorOrResource$default under the name other callers use. */
    public static int parseColorOrResourceDefault(String str, Context context, int colorRes, int mask, Object marker) {
        return parseColorOrResource$default(str, context, colorRes, mask, marker);
    }
}
