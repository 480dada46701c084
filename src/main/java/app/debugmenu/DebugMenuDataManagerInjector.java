/*
 * Assigns the dialog's public dataManager field directly, so injection code can supply its
 * SyncManager.
 */
package app.debugmenu;

import app.sync.SyncManager;

public final class DebugMenuDataManagerInjector {
    public static void injectDataManager(DebugMenuDialog debugMenuDialog, SyncManager dataManager) {
        debugMenuDialog.dataManager = dataManager;
    }
}
