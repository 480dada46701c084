/*
 * Handles each successful sync response for a directory contract by moving an initial sync from
 * InProgress to Complete and asking the users flow to reload.
 */
package directory.sync;

import app.directory.actions.UsersEvent;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import com.jakewharton.rxrelay2.PublishRelay;

final class SyncCompleteHandler extends Lambda<UiModel<Object>> implements Function1<SyncResponse, UiModel<Object>> {
    final DirectoryContract<?> contract;

    /**
     * Only an InProgress state triggers the reload, so later syncs leave the list alone; without a
     * relay, before bindUsers ran, the reload is skipped. An empty model is returned in every
     * case.
     */
    public final UiModel<Object> invoke(SyncResponse response) {
        if (contract.getSyncState() == InitialSyncState.InProgress) {
            contract.setSyncState(InitialSyncState.Complete);
            PublishRelay<UsersEvent> usersRelay = contract.getUsersRelay();
            if (usersRelay != null) usersRelay.accept(UsersEvent.REFRESH);
        }
        return UiModel.Companion.empty();
    }

    SyncCompleteHandler(DirectoryContract<?> contract) {
        super(1);
        this.contract = contract;
    }
}
