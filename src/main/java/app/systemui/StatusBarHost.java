/*
 * Declares a host that owns a stored status bar colour, and StatusBarDefaults with static default
 * bodies for its behaviour. setStatusBarColour stores the colour through the host, reads it back,
 * paints the window with it and picks light or dark icons from the colour resolver's isLightColor.
 * A stored value of 0 means none: clearStatusBarColor writes 0, and restoreStatusBarColor then
 * falls back to the resolver's default colour. Steps are gated by Android version checks, and null
 * windows are tolerated only where getWindowOrNull is used.
 */
package app.systemui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.branding.BrandingStyler;

import logging.Logger;

import app.ui.support.ThemeColors;

import app.util.AndroidVersionKt;
import app.util.ColorAdjuster;
import app.util.ColorUtilsKt;
import app.util.ContextUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public interface StatusBarHost extends ContextHost, WindowHost {
    BrandingStyler getColorResolver();

    int getStatusBarColor();

    void setDarkStatusBar(View view);

    void setLightStatusBar(View view);

    void setStatusBarColorValue(int color);

    void setStatusBarColour(int color, boolean animate);

    void setWindowFlag(int flag, boolean on);

    final class StatusBarDefaults {
        public static Integer getStatusBarColorOrNull(StatusBarHost host) {
            // Returns null below Lollipop or when the host has no window, instead of throwing.
            boolean atLeastLollipop = AndroidVersionKt.isAtLeastLollipop();
            Integer statusBarColor = null;
            if (atLeastLollipop) {
                Window window = host.getWindowOrNull();
                if (window != null) {
                    statusBarColor = window.getStatusBarColor();
                }
            }
            return statusBarColor;
        }

        public static void updateStatusBarIcons(StatusBarHost host) {
            // The window is fetched through getWindow2 before the version check, so this runs on
            // every version.
            Window window = host.getWindow2();
            if (AndroidVersionKt.isAtLeastMarshmallow()) {
                if (ContextUtilsKt.isNightMode(host.getContext2())) {
                    View decorView = window.getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                    // Night mode gets the dark status bar treatment; otherwise the light one.
                    host.setDarkStatusBar(decorView);
                } else {
                    View decorView = window.getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                    host.setLightStatusBar(decorView);
                }
            }
        }

        // 0x2000 is the light status bar visibility flag
        public static void clearLightStatusBarFlag(StatusBarHost host, View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Clears bit 0x2000 only; other visibility bits stay as they were.
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~0x2000);
        }

        public static void updateWindowFlags(StatusBarHost host, int flags, boolean apply) {
            Window window = host.getWindow2();
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (apply) {
                // Applying ORs the given bits into the window flags; otherwise they are masked
                // out. setAttributes then hands the changed params back to the window.
                attributes.flags = flags | attributes.flags;
            } else {
                attributes.flags = ~flags & attributes.flags;
            }
            window.setAttributes(attributes);
        }

        public static void setLightStatusBarFlag(StatusBarHost host, View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            view.setSystemUiVisibility(view.getSystemUiVisibility() | 0x2000);
        }

        public static void setStatusBarColour(StatusBarHost host, int color, boolean dim) {
            int resolvedColor = ColorUtilsKt.getColorValue(host.getContext2(), ThemeColors.NAVIGATION_DARK);
            Logger.Companion logger = Logger.Companion;
            // The resolved colour is only logged and plays no part in what is painted.
            logger.debug(String.valueOf(resolvedColor));
            Window window = host.getWindow2();
            if (AndroidVersionKt.isAtLeastLollipop()) {
                if (AndroidVersionKt.isAtLeastMarshmallow()) {
                    // Light colours get the light status bar treatment on the decor view, dark
                    // ones the dark treatment.
                    if (host.getColorResolver().isLightColor(color)) {
                        View decorView = window.getDecorView();
                        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                        host.setLightStatusBar(decorView);
                    } else {
                        View decorView = window.getDecorView();
                        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                        host.setDarkStatusBar(decorView);
                    }
                }
                // The colour is stored first and read back through getStatusBarColor, so what the
                // host stores decides the painted value.
                host.setStatusBarColorValue(color);
                logger.debug("Status bar color %s", host.getStatusBarColor());
                Window optionalWindow = host.getWindowOrNull();
                if (optionalWindow != null) {
                    // With dim true the stored colour is passed through ColorAdjuster.darken with
                    // factor 0.8; with dim false it is painted unchanged.
                    optionalWindow.setStatusBarColor(dim ? ColorAdjuster.darken(host.getStatusBarColor(), 0.8F) : host.getStatusBarColor());
                }
            }
        }

        public static void applyStatusBarTint(StatusBarHost host, View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            if (AndroidVersionKt.isAtLeastLollipop()) {
                // Stores NAVIGATION_DARK as the status bar colour, marks the given view light,
                // then paints the window with that colour darkened by factor 0.9.
                host.setStatusBarColorValue(ContextCompat.getColor(host.getContext2(), ThemeColors.NAVIGATION_DARK));
                if (AndroidVersionKt.isAtLeastMarshmallow()) {
                    host.setLightStatusBar(view);
                }
                host.getWindow2().setStatusBarColor(ColorAdjuster.darken(host.getStatusBarColor(), 0.9F));
            }
        }

        // 67108864 is the translucent status window flag
        public static void resetStatusBar(StatusBarHost host) {
            // Turns the flag off through the host's setWindowFlag, then paints NAVIGATION_DARK_ALT
            // when a window exists.
            host.setWindowFlag(67108864, false);
            Window window = host.getWindowOrNull();
            if (window != null) {
                window.setStatusBarColor(ContextCompat.getColor(host.getContext2(), ThemeColors.NAVIGATION_DARK_ALT));
            }
        }

        public static void clearStatusBarColor(StatusBarHost host) {
            // 0 is the empty marker that restoreStatusBarColor checks for.
            host.setStatusBarColorValue(0);
        }

        public static Window requireWindow(StatusBarHost host) {
            return WindowHost.WindowDefaults.requireWindow(host);
        }

        public static void restoreStatusBarColor(StatusBarHost host) {
            // Mask 2 forces dim to true, so the restored colour is painted darkened. Example: with
            // a stored 0, the resolver's default colour is used.
            setStatusBarColour$default(host, host.getStatusBarColor() != 0 ? host.getStatusBarColor() : host.getColorResolver().getDefaultStatusBarColor(), false, 2, null);
        }

        public static void setStatusBarColour$default(StatusBarHost host, int color, boolean dim, int mask, Object superCall) {
            if (superCall != null) {
                // A non-null superCall is rejected with an exception.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStatusBarColour");
            }
            host.setStatusBarColour(color, (mask & 2) != 0 ? true : dim);
        }
    }
}
