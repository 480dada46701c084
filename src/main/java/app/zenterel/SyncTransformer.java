/*
 * Builds the sync work for one HubEvent. It marks the initial sync as started and runs
 * syncMandatoryReads on the presenter's SyncManager. Each response is mapped through
 * SyncResultMapper, and an error becomes a failure model through SyncErrorMapper.
 */
package app.zenterel;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import io.reactivex.Flowable;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;

final class SyncTransformer extends Lambda<Publisher<? extends UiModel<? extends Object>>>
        implements Function1<HubEvent, Publisher<? extends UiModel<? extends Object>>> {
    final MandatoryReadsPresenter presenter;

    SyncTransformer(MandatoryReadsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Publisher<? extends UiModel<Object>> invoke(HubEvent event) {
        // Only NotStarted moves to InProgress, so a sync event after Complete does not restart the
        // initial-sync flow or trigger another reload.
        if (MandatoryReadsPresenter.getSyncState(this.presenter) == InitialSyncState.NotStarted) {
            MandatoryReadsPresenter.setSyncState(this.presenter, InitialSyncState.InProgress);
        }
        Flowable flowable = this.presenter.getDataManager().syncMandatoryReads();
        Function1 syncResultMapper = new SyncResultMapper(this.presenter);
        Flowable mapped = flowable.map(p0 -> mapSync(syncResultMapper, p0));
        Function1 syncErrorMapper = SyncErrorMapper.INSTANCE;
        // Catching the error here ends only this sync; the outer flatMap stays subscribed for the
        // next event.
        return mapped.onErrorReturn(p0 -> mapSyncError(syncErrorMapper, p0));
    }

    private static final UiModel mapSync(Function1 mapper, Object p0) {
        return (UiModel) mapper.invoke(p0);
    }

    private static final UiModel mapSyncError(Function1 mapper, Object p0) {
        return (UiModel) mapper.invoke(p0);
    }
}
