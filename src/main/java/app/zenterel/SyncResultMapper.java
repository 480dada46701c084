/*
 * Handles each response of a mandatory-reads sync. It moves the presenter's sync state from
 * InProgress to Complete and asks the folder pipeline to reload, then returns an empty UiModel
 * because a sync carries no items to show.
 */
package app.zenterel;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncResultMapper extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
    final MandatoryReadsPresenter presenter;

    SyncResultMapper(MandatoryReadsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final UiModel<Object> invoke(SyncResponse it) {
        // Once the initial sync completes, reload the folder list
        if (MandatoryReadsPresenter.getSyncState(this.presenter) == InitialSyncState.InProgress) {
            // Only the first response after SyncTransformer set InProgress does this; later
            // responses find Complete and skip the reload.
            MandatoryReadsPresenter.setSyncState(this.presenter, InitialSyncState.Complete);
            MandatoryReadsPresenter.getEventSubject(this.presenter).accept(HubEvent.RELOAD);
        }
        return UiModel.Companion.empty();
    }
}
