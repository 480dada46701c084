/*
 * Static setter the injection component uses to store the branding styler into a
 * BlinkImageViewImpl field.
 */
package com.welleno.android.ui.widget.image;

import app.branding.BrandingStyler;

public final class BlinkImageViewFieldSetter {

    public static void setBrandingService(BlinkImageViewImpl instance, BrandingStyler brandingService) {
        instance.brandingService = brandingService;
    }
}
