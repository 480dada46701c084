/*
 * Writes the SyncManager into BrowsableActivity's public field; until this runs, getDataManager
 * throws.
 */
package com.welleno.android.ui.loader;

import app.sync.SyncManager;

public final class DataManagerInjector {
    public static void setDataManager(BrowsableActivity browsableActivity, SyncManager syncManager) {
        browsableActivity.dataManager = syncManager;
    }
}
