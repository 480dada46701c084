/*
 * Builds, for each LoadMoreEvent, the sync stream: it marks an unstarted initial sync as in
 * progress, asks the presenter to sync, and maps responses through SyncCompleteFunction and
 * failures to error models.
 */
package notification.list;

import io.reactivex.Flowable;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import events.LoadMoreEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;

final class SyncNotificationsFunction extends Lambda implements Function1 {
    final NotificationCenterPresenter presenter;

    private static UiModel invokeMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    private static UiModel invokeErrorMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    public final Publisher invoke(LoadMoreEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only NotStarted moves to InProgress; events arriving in any other state leave it
        // unchanged.
        if (((NotificationCenterPresenter) presenter).getSyncState() == InitialSyncState.NotStarted) {
            ((NotificationCenterPresenter) presenter).setSyncState(InitialSyncState.InProgress);
        }

        Flowable syncResponses = ((NotificationCenterPresenter) presenter).syncNotifications(event);
        Function1 syncComplete = new SyncCompleteFunction(((NotificationCenterPresenter) presenter));
        Function1 errorMapper = SyncErrorResultMapper.INSTANCE;
        // The state is set before flatMap subscribes, so even an immediate response sees
        // InProgress; if a sync fails the state stays InProgress and the next successful response
        // completes it, while onErrorReturn keeps the failure from ending the outer stream.
        return syncResponses.map(o -> invokeMapper(syncComplete, o)).onErrorReturn(o -> invokeErrorMapper(errorMapper, o));
    }

    SyncNotificationsFunction(NotificationCenterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((LoadMoreEvent) o);
    }
}
