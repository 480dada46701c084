/*
 * Exposes a BrandingStyler, under the accessor name getThemeProvider.
 */
package app.di.providers;

import app.branding.BrandingStyler;

public interface HasThemeProvider {
    BrandingStyler getThemeProvider();
}
