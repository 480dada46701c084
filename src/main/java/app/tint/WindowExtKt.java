/*
 * Window helpers: one turns the secure flag on or off, the other sets whether the decor fits
 * system windows and keeps the keyboard clear, by bottom padding on Android R and later and by the
 * soft input mode before it.
 */
package app.tint;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;

import app.util.AndroidVersionKt;

import kotlin.jvm.internal.Intrinsics;

public final class WindowExtKt {
    public static final void setSecureFlag(Window window, boolean secure) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(8192);
        }
    }
    public static final void setImeInsetsEnabled(final Window window, final View view, boolean fitsSystemWindows) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        // Called on every version; the R branch below also sets the same value directly on the
        // window.
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows);
        if (AndroidVersionKt.isAtLeastR()) {
            // The listener replaces the view's own inset handling and runs on each inset dispatch,
            // so the padding follows the keyboard as it opens and closes.
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    return WindowExtKt.setImeInsetsEnabled$lambda$0(v, insets);
                }
            });
            window.setDecorFitsSystemWindows(fitsSystemWindows);
        } else if (fitsSystemWindows) {
            // SOFT_INPUT_ADJUST_PAN
            window.setSoftInputMode(32);
        } else {
            // SOFT_INPUT_ADJUST_RESIZE
            window.setSoftInputMode(16);
        }
    }

    // Pads the view's bottom by the keyboard height.
    private static final WindowInsets setImeInsetsEnabled$lambda$0(View view, WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        ViewExtensionsKt.updatePaddingRelativeDefaults(view, null, null, windowInsets.getInsets(WindowInsets.Type.ime()).bottom, null, 11, null);
        // Insets are returned as received, so nothing is consumed here.
        return windowInsets;
    }
}
