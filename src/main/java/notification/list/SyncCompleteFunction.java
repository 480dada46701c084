/*
 * Maps each sync response to an empty UiModel, and on the response that finishes the initial sync
 * starts a notification fetch by pushing an event into the presenter's sync relay.
 */
package notification.list;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import events.NotificationEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Intrinsics;

final class SyncCompleteFunction extends Lambda implements Function1 {
    final NotificationCenterPresenter presenter;

    public final UiModel invoke(SyncResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The first completed sync triggers a fetch through the sync processor
        if (((NotificationCenterPresenter) presenter).getSyncState() == InitialSyncState.InProgress) {
            ((NotificationCenterPresenter) presenter).setSyncState(InitialSyncState.Complete);
            // Reached only while the state is InProgress, which SyncNotificationsFunction sets
            // from NotStarted; setting Complete before pushing means later responses skip this
            // branch, so only one fetch is triggered this way.
            PublishRelay syncProcessor = ((NotificationCenterPresenter) presenter).getSyncProcessor();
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
