/*
 * Writes a cutout mode into window layout params; it takes effect once the params are passed to
 * Window.setAttributes.
 */
package app.systemui;

import android.view.WindowManager;

public final class WindowParamsKt {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
