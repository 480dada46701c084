/*
 * Static helpers that assign PostOptionsFragment's public router and dataManager fields directly,
 * with no checks.
 */
package app.feed.sheets;

import app.sync.SyncManager;
import app.sync.EventBus;

@SuppressWarnings("unused")
public final class PostOptionsFragment_MembersInjector {
    public static void injectRouter(PostOptionsFragment instance, EventBus router) { instance.router = router; }

    public static void injectDataManager(PostOptionsFragment instance, SyncManager dataManager) { instance.dataManager = dataManager; }
}
