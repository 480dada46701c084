/*
 * Concrete account presenter that keeps its own reference to the same SyncManager it passes to the
 * superclass.
 */
package accountselect;

import app.sync.SyncManager;

public final class DefaultAccountPresenter extends AccountPresenter<AccountView> {
    private final SyncManager dataManager9;

    public DefaultAccountPresenter(SyncManager dataManager9) {
        super(dataManager9);
        this.dataManager9 = dataManager9;
    }

    /**
     * Returns the instance given to the constructor, which is the same one the superclass stores.
     */
    @Override
    public SyncManager getDataManager() {
        return dataManager9;
    }
}
