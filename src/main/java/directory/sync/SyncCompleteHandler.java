package directory.sync;

import app.directory.actions.UsersEvent;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

final class SyncCompleteHandler extends m_2 implements l_2<SyncResponse, UiModel<Object>> {
    final DirectoryContract<?> contract;

    /**
     * Only a response arriving while InProgress marks the sync Complete and sends REFRESH, so
     * users reload once. Any other response just gives an empty model.
     */
    public final UiModel<Object> invoke(SyncResponse response) {
        if (contract.getSyncState() == InitialSyncState.InProgress) {
            contract.setSyncState(InitialSyncState.Complete);
            b3.c_2<UsersEvent> usersRelay = contract.getUsersRelay();
            if (usersRelay != null) usersRelay.accept(UsersEvent.REFRESH);
        }
        return UiModel.Companion.empty();
    }

    SyncCompleteHandler(DirectoryContract<?> contract) {
        super(1);
        this.contract = contract;
    }
}
