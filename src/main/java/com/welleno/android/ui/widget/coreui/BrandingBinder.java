/*
 * Assigns a branding styler straight to a GenericListItemView's public field.
 */
package com.welleno.android.ui.widget.coreui;

import app.branding.BrandingStyler;

public final class BrandingBinder {
  public static void injectBrandingService(GenericListItemView instance, BrandingStyler brandingService) {
    instance.brandingService = brandingService;
  }
}
