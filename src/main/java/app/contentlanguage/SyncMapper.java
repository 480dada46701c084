/*
 * Builds the result stream for one sync event. It marks the first sync as in progress, requests
 * the sync from the contract, maps each response through SyncResponseHandler, and replaces a
 * failure with a single error model.
 */
package app.contentlanguage;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import events.SyncEvent;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import org.reactivestreams.Publisher;

final class SyncMapper extends Lambda<Publisher<UiModel<Object>>> implements Function1<SyncEvent, Publisher<UiModel<Object>>> {
    final ContentLanguageContract contract;

    SyncMapper(ContentLanguageContract contractVar) {
        super(1);
        this.contract = contractVar;
    }

    private static final UiModel mapSyncResult(Function1 function1, Object obj) {
        return (UiModel) function1.invoke(obj);
    }

    private static final UiModel mapSyncError(Function1 function1, Object obj) {
        return (UiModel) function1.invoke(obj);
    }

    @Override
    public Publisher<UiModel<Object>> invoke(SyncEvent syncEvent) {
        InitialSyncState syncState = this.contract.getSyncState();
        // Only the NotStarted state is advanced here. A later event sees InProgress or Complete
        // and leaves it unchanged, so only one sync ever triggers the follow-up fetch. A failed
        // sync leaves InProgress in place, so the next successful response completes it.
        if (syncState == InitialSyncState.NotStarted) {
            this.contract.setSyncState(InitialSyncState.InProgress);
        }
        io.reactivex.Flowable<SyncResponse> flow = this.contract.requestSync(syncEvent);
        SyncResponseHandler handler = new SyncResponseHandler(this.contract);
        io.reactivex.Flowable mapped = flow.map(mapper -> mapSyncResult(handler, mapper));

        SyncErrorMapper errorMapper = SyncErrorMapper.INSTANCE;
        // Catching the error per event keeps the outer sync subscription alive after a failed
        // request.
        return (Publisher<UiModel<Object>>) mapped.onErrorReturn(mapper2 -> mapSyncError(errorMapper, mapper2));
    }
}
