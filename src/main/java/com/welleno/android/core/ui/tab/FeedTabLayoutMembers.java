/*
 * Writes the given BrandingStyler into a FeedTabLayout's brandingService field, replacing any
 * earlier value.
 */
package com.welleno.android.core.ui.tab;

import app.branding.BrandingStyler;

public final class FeedTabLayoutMembers {
    public static void injectBrandingService(FeedTabLayout feedTabLayout, BrandingStyler _brandingService) {
        feedTabLayout.brandingService = _brandingService;
    }
}
