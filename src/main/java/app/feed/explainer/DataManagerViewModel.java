/*
 * Binds AccountPresenter to AccountView and passes the SyncManager up to it unchanged, adding no
 * state or behavior of its own.
 */
package app.feed.explainer;

import accountselect.AccountPresenter;
import accountselect.AccountView;

import app.sync.SyncManager;

import kotlin.jvm.internal.Intrinsics;

public final class DataManagerViewModel extends AccountPresenter<AccountView> {
    public DataManagerViewModel(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    }
}
