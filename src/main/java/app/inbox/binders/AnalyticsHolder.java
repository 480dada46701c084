/*
 * Declares one accessor, getTracker, returning a BrandingStyler to implementers.
 */
package app.inbox.binders;

import app.branding.BrandingStyler;

public interface AnalyticsHolder {
    BrandingStyler getTracker();
}
