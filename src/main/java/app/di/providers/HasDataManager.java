/*
 * Exposes a SyncManager, under the accessor name getDataManager2.
 */
package app.di.providers;

import app.sync.SyncManager;

public interface HasDataManager {
    SyncManager getDataManager2();
}
