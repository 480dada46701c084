package app.zenterel;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import io.reactivex.Flowable;

import app.ui.state.UiModel;
import app.function.l_2;
import app.collections.m_2;

final class SyncTransformer extends m_2<jk.a_2<? extends UiModel<? extends Object>>>
        implements l_2<HubEvent, jk.a_2<? extends UiModel<? extends Object>>> {
    final RalreRia presenter;

    SyncTransformer(RalreRia presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final jk.a_2<? extends UiModel<Object>> invoke(HubEvent event) {
        // Only the first sync moves NotStarted to InProgress. Later events leave InProgress or
        // Complete untouched, so only one sync result can fire the RELOAD.
        if (RalreRia.getSyncState(this.presenter) == InitialSyncState.NotStarted) {
            RalreRia.setSyncState(this.presenter, InitialSyncState.InProgress);
        }
        // Every event given to syncFolders starts a new folder sync.
        Flowable flowable = this.presenter.getDataManager().syncFolders();
        l_2 syncResultMapper = new SyncResultMapper(this.presenter);
        Flowable mapped = flowable.Q(p0 -> mapSync(syncResultMapper, p0));
        l_2 syncErrorMapper = SyncErrorMapper.INSTANCE;
        return mapped.Z(p0 -> mapSyncError(syncErrorMapper, p0));
    }

    private static final UiModel mapSync(l_2 mapper, Object p0) {
        return (UiModel) mapper.invoke(p0);
    }

    private static final UiModel mapSyncError(l_2 mapper, Object p0) {
        return (UiModel) mapper.invoke(p0);
    }
}
