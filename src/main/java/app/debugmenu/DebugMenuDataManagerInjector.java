package app.debugmenu;

import app.sync.DataManager;

public final class DebugMenuDataManagerInjector {
    /**
     * Plain field assignment that fills the public dataManager field read by getDataManager.
     */
    public static void injectDataManager(DebugMenuDialog debugMenuDialog, DataManager dataManager) {
        debugMenuDialog.dataManager = dataManager;
    }
}
