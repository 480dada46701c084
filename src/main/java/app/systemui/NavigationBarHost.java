/*
 * Declares a host that can restyle the navigation bar, plus NavigationBarDefaults, static default
 * bodies for its methods. Each setter edits the decor view's visibility bits, the navigation bar
 * colour and, from Pie up, the divider colour, and does nothing below Oreo.
 * applyNavigationBarTheme picks dark or light from night mode.
 */
package app.systemui;

import androidx.core.content.ContextCompat;

import app.ui.support.ThemeColors;

import app.util.AndroidVersionKt;
import app.util.ContextUtilsKt;

public interface NavigationBarHost extends ContextHost, WindowHost {
    void applyDarkNavigationBar();

    void applyLightNavigationBar();

    void onImmersiveModeEntered();

    final class NavigationBarDefaults {
        public static void setLightNavigationBar(NavigationBarHost host) {
            if (AndroidVersionKt.isAtLeastOreo()) {
                // ORs in the top bit and ANDs with -17, which clears the bit of value 16; this is
                // the reverse of setDarkNavigationBar.
                host.getWindow2().getDecorView().setSystemUiVisibility((host.getWindow2().getDecorView().getSystemUiVisibility() | 0x80000000) & (-17));
                host.getWindow2().setNavigationBarColor(ContextCompat.getColor(host.getContext2(), ThemeColors.NAVIGATION_LIGHT));
                if (AndroidVersionKt.isAtLeastPie()) {
                    host.getWindow2().setNavigationBarDividerColor(ContextCompat.getColor(host.getContext2(), ThemeColors.NAVIGATION_DIVIDER));
                }
            }
        }

        public static void setDarkNavigationBar(NavigationBarHost host) {
            if (AndroidVersionKt.isAtLeastOreo()) {
                // Masking with Integer.MAX_VALUE clears only the top bit, so the other visibility
                // bits, including 0x2000 and the immersive flags, are kept when 16 is added.
                host.getWindow2().getDecorView().setSystemUiVisibility((host.getWindow2().getDecorView().getSystemUiVisibility() & Integer.MAX_VALUE) | 16);
                host.getWindow2().setNavigationBarColor(ContextCompat.getColor(host.getContext2(), ThemeColors.NAVIGATION_DARK));
                if (AndroidVersionKt.isAtLeastPie()) {
                    host.getWindow2().setNavigationBarDividerColor(ContextCompat.getColor(host.getContext2(), ThemeColors.NAVIGATION_DARK_ALT));
                }
            }
        }

        public static void applyNavigationBarTheme(NavigationBarHost host) {
            // Dispatches through the host's own interface methods rather than the static helpers,
            // so an implementer's override runs.
            if (ContextUtilsKt.isNightMode(host.getContext2())) {
                host.applyDarkNavigationBar();
            } else {
                host.applyLightNavigationBar();
            }
        }

        public static void resetNavigationBar(NavigationBarHost host) {
            if (AndroidVersionKt.isAtLeastOreo()) {
                // Clears only the bit of value 16 and leaves the top bit as it was; the bar takes
                // NAVIGATION_DARK_ALT while the divider takes NAVIGATION_DIVIDER.
                host.getWindow2().getDecorView().setSystemUiVisibility(host.getWindow2().getDecorView().getSystemUiVisibility() & (-17));
                host.getWindow2().setNavigationBarColor(ContextCompat.getColor(host.getContext2(), ThemeColors.NAVIGATION_DARK_ALT));
                if (AndroidVersionKt.isAtLeastPie()) {
                    host.getWindow2().setNavigationBarDividerColor(ContextCompat.getColor(host.getContext2(), ThemeColors.NAVIGATION_DIVIDER));
                }
            }
        }
    }
}
