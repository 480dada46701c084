package app.zenterel;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import app.ui.state.UiModel;
import app.function.l_2;
import app.collections.m_2;

final class SyncResultMapper extends m_2<UiModel<? extends Object>> implements l_2<SyncResponse, UiModel<? extends Object>> {
    final RalreRia presenter;

    SyncResultMapper(RalreRia presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final UiModel<Object> invoke(SyncResponse it) {
        // Once the initial sync completes, reload the folder list
        if (RalreRia.getSyncState(this.presenter) == InitialSyncState.InProgress) {
            RalreRia.setSyncState(this.presenter, InitialSyncState.Complete);
            RalreRia.getEventSubject(this.presenter).accept(HubEvent.RELOAD);
        }
        // Always empty; onSyncResult only logs on success.
        return UiModel.Companion.empty();
    }
}
