/*
 * Static setters that store the branding styler, the sync manager and the event bus into an
 * AvatarView's package-visible fields, so that the injection component can fill them from outside
 * the class.
 */
package com.welleno.android.ui.widget.image;

import app.branding.BrandingStyler;
import app.sync.EventBus;
import app.sync.SyncManager;

public final class AvatarViewFieldSetter {

    public static void setBrandingService(AvatarView instance, BrandingStyler brandingService) {
        instance.brandingService = brandingService;
    }

    public static void setDataManager(AvatarView instance, SyncManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void setRxEventBus(AvatarView instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }
}
