package com.welleno.android.ui.main;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleno.android.ui.base.BaseActivity;

/**
 * Gives the bottom bar and its badges the branding colours.
 */
public final class BadgeHelper {
    private final BaseActivity activity;

    public BadgeHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void attach(BottomNavigationView bottomBar) {
        activity.brandingStyler().styleBottomNavigation(bottomBar);
    }

    public void style(BadgeDrawable badge) {
        activity.brandingStyler().styleBadge(badge);
    }
}
