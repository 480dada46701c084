/*
 * Combines the status bar and navigation bar hosts. SystemUiDefaults adds helpers that set or
 * clear immersive visibility bits on the decor view, wipe or replace all visibility bits, and,
 * from Pie up, write a display cutout mode into the window params. Its remaining methods forward
 * unchanged to StatusBarDefaults or NavigationBarDefaults. Helpers that use getWindow2 rely on the
 * host providing a window.
 */
package app.systemui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.AndroidVersionKt;

import kotlin.jvm.internal.Intrinsics;

public interface SystemUiHost extends StatusBarHost, NavigationBarHost {

    final class SystemUiDefaults {
        // Sets the hide-navigation, fullscreen and immersive-sticky visibility flags
        public static void setImmersiveFlags(SystemUiHost host) {
            View decorView = host.getWindow2().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "requireWindow().decorView");
            // ORs in 2048, 2 and 4 and keeps every other bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 2048 | 2 | 4);

            // The callback runs only after the bits are set, so the host sees the new visibility
            // state.
            host.onImmersiveModeEntered();
        }

        public static void clearImmersiveFlags(SystemUiHost host) {
            View decorView = host.getWindow2().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "requireWindow().decorView");
            // -2049, -3 and -5 are the complements of 2048, 2 and 4, so exactly the bits
            // setImmersiveFlags sets are cleared; no callback follows.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (-2049) & (-3) & (-5));
        }

        public static void clearSystemUiVisibility(SystemUiHost host) {
            // Writing 0 removes every visibility bit, including 0x2000 and any immersive bits.
            host.getWindow2().getDecorView().setSystemUiVisibility(0);
        }

        // 1792 combines the stable, hide-navigation and fullscreen layout flags
        public static void setFullscreenLayoutFlags(SystemUiHost host) {
            View decorView = host.getWindow2().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "requireWindow().decorView");
            // Replaces the whole visibility value, so bits set earlier, such as 0x2000 or 2048,
            // are dropped.
            decorView.setSystemUiVisibility(1792);
        }

        public static void setShortEdgesCutoutMode(SystemUiHost host) {
            if (AndroidVersionKt.isAtLeastPie()) {
                WindowManager.LayoutParams layoutParams = host.getWindow2().getAttributes();
                // Writes 1 into the params; setDefaultCutoutMode writes 0. setAttributes must
                // follow for the window to take the new value.
                WindowParamsKt.setLayoutInDisplayCutoutMode(layoutParams, 1);
                host.getWindow2().setAttributes(layoutParams);
            }
        }

        public static void setDefaultCutoutMode(SystemUiHost host) {
            if (AndroidVersionKt.isAtLeastPie()) {
                WindowManager.LayoutParams layoutParams = host.getWindow2().getAttributes();
                WindowParamsKt.setLayoutInDisplayCutoutMode(layoutParams, 0);
                host.getWindow2().setAttributes(layoutParams);
            }
        }

        public static void updateStatusBarIcons(SystemUiHost host) {
            StatusBarHost.StatusBarDefaults.updateStatusBarIcons(host);
        }

        public static void setStatusBarColour(SystemUiHost host, int color, boolean themed) {
            // The themed argument becomes dim, so true paints the colour darkened.
            StatusBarHost.StatusBarDefaults.setStatusBarColour(host, color, themed);
        }

        public static void applyStatusBarTint(SystemUiHost host, View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            StatusBarHost.StatusBarDefaults.applyStatusBarTint(host, view);
        }

        public static void resetStatusBar(SystemUiHost host) {
            StatusBarHost.StatusBarDefaults.resetStatusBar(host);
        }

        public static void resetStatusBarColorValue(SystemUiHost host) {
            // Stores 0, the value restoreStatusBarColor treats as no stored colour.
            StatusBarHost.StatusBarDefaults.clearStatusBarColor(host);
        }

        public static void restoreStatusBarColor(SystemUiHost host) {
            StatusBarHost.StatusBarDefaults.restoreStatusBarColor(host);
        }

        public static void setLightStatusBarFlagCompat(SystemUiHost host, View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Delegates to clearLightStatusBarFlag, so bit 0x2000 is removed from the view, not
            // set.
            StatusBarHost.StatusBarDefaults.clearLightStatusBarFlag(host, view);
        }

        public static void setLightStatusBarFlag(SystemUiHost host, View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            StatusBarHost.StatusBarDefaults.setLightStatusBarFlag(host, view);
        }

        public static void updateWindowFlags(SystemUiHost host, int flags, boolean apply) {
            StatusBarHost.StatusBarDefaults.updateWindowFlags(host, flags, apply);
        }

        public static Integer getStatusBarColorOrNull(SystemUiHost host) {
            return StatusBarHost.StatusBarDefaults.getStatusBarColorOrNull(host);
        }

        public static Window requireWindow(SystemUiHost host) {
            // Resolves through WindowDefaults, which throws when getWindowOrNull returns null.
            return StatusBarHost.StatusBarDefaults.requireWindow(host);
        }

        public static void setLightNavigationBar(SystemUiHost host) {
            NavigationBarHost.NavigationBarDefaults.setLightNavigationBar(host);
        }

        public static void setDarkNavigationBar(SystemUiHost host) {
            NavigationBarHost.NavigationBarDefaults.setDarkNavigationBar(host);
        }

        public static void applyNavigationBarTheme(SystemUiHost host) {
            NavigationBarHost.NavigationBarDefaults.applyNavigationBarTheme(host);
        }

        public static void resetNavigationBar(SystemUiHost host) {
            NavigationBarHost.NavigationBarDefaults.resetNavigationBar(host);
        }
    }
}
