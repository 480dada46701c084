package com.welleno.android.ui.search;

import app.branding.BrandingStyler;

/**
 * Assigns injected members of the search app bar layout.
 */
public final class SearchAppBarBinder {

    /**
     * Sets the layout's branding service field.
     */
    public static void bindListener(SearchAppBarLayout layout, BrandingStyler styler) {
        // Writes the field directly, so this binder has to stay in the layout's package.
        layout.brandingService = styler;
    }
}
