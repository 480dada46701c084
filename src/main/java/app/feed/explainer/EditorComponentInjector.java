/*
 * Each static method writes one dependency straight into a field of PostForTheFirstTimeView, so
 * those fields must be reachable from this package. No argument is checked for null.
 */
package app.feed.explainer;

import app.branding.BrandingStyler;
import app.sync.EventBus;
import app.sync.SyncManager;

/**
 * Sets the injected dependencies on a {@link PostForTheFirstTimeView}.
 */
public final class EditorComponentInjector {
    public static void injectHandler(PostForTheFirstTimeView view, BrandingStyler brandingService) {
        view.brandingService = brandingService;
    }

    public static void injectDataManager(PostForTheFirstTimeView view, SyncManager dataManager) {
        view.dataManager = dataManager;
    }

    /**
     * Stores the DataManagerViewModel in the view's presenter field.
     */
    public static void injectSpanHandler(PostForTheFirstTimeView view, DataManagerViewModel presenter) {
        view.presenter = presenter;
    }

    /**
     * Stores the EventBus in the view's rxEventBus field.
     */
    public static void injectSettings(PostForTheFirstTimeView view, EventBus rxEventBus) {
        view.rxEventBus = rxEventBus;
    }
}
