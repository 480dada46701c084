package directory.sync;

import app.directory.actions.SyncEvent;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Maps each SyncEvent to a sync request. Only NotStarted moves to InProgress, so a later event
 * never undoes a Complete sync.
 */
final class SyncEventMapper extends m_2 implements l_2<SyncEvent, jk.a_2<UiModel<Object>>> {
    final DirectoryContract<?> contract;

    SyncEventMapper(DirectoryContract<?> contract) {
        super(1);
        this.contract = contract;
    }

    public final jk.a_2<UiModel<Object>> invoke(SyncEvent event) {
       if (this.contract.getSyncState() == InitialSyncState.NotStarted) {
           this.contract.setSyncState(InitialSyncState.InProgress);
       }
        return this.contract.requestSync(event).Q(new SyncCompleteHandler(this.contract)::invoke).Z(SyncErrorMapper.INSTANCE::invoke);
    }
}
