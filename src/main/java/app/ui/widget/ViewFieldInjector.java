/*
 * Writes the data manager and the event bus into InvitePeopleExplainerView's package-visible
 * fields.
 */
package app.ui.widget;

import app.sync.SyncManager;
import app.sync.EventBus;

public final class ViewFieldInjector {
    public static void injectDataManager(InvitePeopleExplainerView view, SyncManager dataManager) {
        view.dataManager = dataManager;
    }

    public static void injectDispatcher(InvitePeopleExplainerView view, EventBus rxEventBus) {
        view.rxEventBus = rxEventBus;
    }
}
