package notification.list;

import b3.c_2;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import events.NotificationEvent;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Returns an empty model, since the list itself arrives through the fetch pipeline.
 */
final class SyncCompleteFunction extends m_2 implements l_2 {
    final NotificationCenterPresenter presenter;

    public final UiModel invoke(SyncResponse it) {
        oi.l_2.f(it, "it");
        // The first completed sync triggers a fetch through the sync processor
        if (((NotificationCenterPresenter) presenter).getSyncState() == InitialSyncState.InProgress) {
            ((NotificationCenterPresenter) presenter).setSyncState(InitialSyncState.Complete);
            c_2 syncProcessor = ((NotificationCenterPresenter) presenter).getSyncProcessor();
            // With no processor set, the follow-up fetch is skipped, but the state is already
            // Complete, so it is not retried.
            if (syncProcessor != null) {
                syncProcessor.accept(NotificationEvent.INSTANCE);
            }
        }

        return UiModel.factory.empty();
    }

    SyncCompleteFunction(NotificationCenterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((SyncResponse) o);
    }
}
