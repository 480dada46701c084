/*
 * Writes a BrandingStyler into an IconExplainerFragment's public tracker field; it holds no state.
 */
package app.feed.sheets;

import app.branding.BrandingStyler;

public final class IconExplainerMembersInjector {
    public static void injectTracker(IconExplainerFragment iconExplainerFragment, BrandingStyler brandingStyler) {
        iconExplainerFragment.tracker = brandingStyler;
    }
}
