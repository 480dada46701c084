/*
 * Static setters that place the branding styler, sync manager and event bus into a
 * BiometricProtectDeviceFragment; each assigns one field directly and must run before the fragment
 * reads it.
 */
package app.biometric;

import app.branding.BrandingStyler;
import app.sync.EventBus;
import app.sync.SyncManager;

public final class ComponentFieldInjector {

    public static void injectSessionTracker(BiometricProtectDeviceFragment target, BrandingStyler brandingStyler) {
        target.brandingService = brandingStyler;
    }

    public static void injectDataManager(BiometricProtectDeviceFragment target, SyncManager dataManager) {
        target.dataManager = dataManager;
    }

    public static void injectRxEventBus(BiometricProtectDeviceFragment target, EventBus rxEventBus) {
        target.rxEventBus = rxEventBus;
    }
}
