/*
 * Maps each sync event to a requestSync flow, turning each response into SyncCompleteHandler's
 * result and a failure into an error model.
 */
package directory.sync;

import app.directory.actions.SyncEvent;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import org.reactivestreams.Publisher;

final class SyncEventMapper extends Lambda<Publisher<UiModel<Object>>> implements Function1<SyncEvent, Publisher<UiModel<Object>>> {
    final DirectoryContract<?> contract;

    SyncEventMapper(DirectoryContract<?> contract) {
        super(1);
        this.contract = contract;
    }

    public final Publisher<UiModel<Object>> invoke(SyncEvent event) {
       // The state becomes InProgress before the request starts, so prepareItems shows a loader
       // meanwhile and SyncCompleteHandler sees InProgress when the response comes; InProgress or
       // Complete is left as it is.
       if (this.contract.getSyncState() == InitialSyncState.NotStarted) {
           this.contract.setSyncState(InitialSyncState.InProgress);
       }
        return this.contract.requestSync(event).map(new SyncCompleteHandler(this.contract)::invoke).onErrorReturn(SyncErrorMapper.INSTANCE::invoke);
    }
}
