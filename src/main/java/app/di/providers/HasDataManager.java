package app.di.providers;

import app.sync.DataManager;

public interface HasDataManager {
    /**
     * Supplies the DataManager to code that only knows this interface.
     */
    DataManager getDataManager2();
}
