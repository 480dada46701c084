/*
 * Assigns the given styler directly to the explainer's brandingService field, with no null check.
 */
package com.welleno.android.ui.widget.coreui;

import app.branding.BrandingStyler;

public final class IlloExplainerBrandingBinder {
   public static void setExplainerBranding(IlloExplainer explainer, BrandingStyler brandingService) {
      explainer.brandingService = brandingService;
   }
}
