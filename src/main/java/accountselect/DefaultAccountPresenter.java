package accountselect;

import app.sync.DataManager;

public final class DefaultAccountPresenter extends AccountPresenter<AccountView> {
    /**
     * This is the same DataManager instance that is passed to super, so the override returns what
     * the base would.
     */
    private final DataManager dataManager9;

    public DefaultAccountPresenter(DataManager dataManager9) {
        super(dataManager9);
        this.dataManager9 = dataManager9;
    }

    @Override
    public DataManager getDataManager() {
        return dataManager9;
    }
}
