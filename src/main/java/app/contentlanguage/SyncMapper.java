package app.contentlanguage;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import events.SyncEvent;

import io.reactivex.Flowable;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Turns one sync event into a stream of UI models and advances the initial sync state.
 */
final class SyncMapper extends m_2 implements l_2<SyncEvent, jk.a_2<UiModel<Object>>> {
    final ContentLanguageContract contract;

    SyncMapper(ContentLanguageContract contractVar) {
        super(1);
        this.contract = contractVar;
    }

    private static final UiModel mapSyncResult(l_2 function1, Object obj) {
        return (UiModel) function1.invoke(obj);
    }

    private static final UiModel mapSyncError(l_2 function1, Object obj) {
        return (UiModel) function1.invoke(obj);
    }

    @Override
    public jk.a_2<UiModel<Object>> invoke(SyncEvent syncEvent) {
        InitialSyncState syncState = this.contract.getSyncState();
        // Only a sync that starts from NotStarted moves the state to InProgress. Later events
        // leave it alone, so at most one response triggers the follow-up fetch.
        if (syncState == InitialSyncState.NotStarted) {
            this.contract.setSyncState(InitialSyncState.InProgress);
        }
        // The state is set before the request, so a response never finds NotStarted.
        io.reactivex.Flowable<SyncResponse> flow = this.contract.requestSync(syncEvent);
        SyncResponseHandler handler = new SyncResponseHandler(this.contract);
        io.reactivex.Flowable mapped = flow.Q(mapper -> mapSyncResult(handler, mapper));

        SyncErrorMapper errorMapper = SyncErrorMapper.INSTANCE;
        return (jk.a_2<UiModel<Object>>) mapped.Z(mapper2 -> mapSyncError(errorMapper, mapper2));
    }
}
