package app.editor.spans;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Sizes of the device's display. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The display's width and height in pixels. */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The same as getDisplaySize. */
    public static Point getScreenSize(Context context) {
        return getDisplaySize(context);
    }
}
