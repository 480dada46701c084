/*
 * Writes the given BrandingStyler into a TabLayout's public brandingService field.
 */
package com.welleno.android.core.ui.tab;

import app.branding.BrandingStyler;

public final class TabLayoutMembers {
    public static void injectBrandingService(TabLayout tabLayout, BrandingStyler _brandingService) {
        tabLayout.brandingService = _brandingService;
    }
}
