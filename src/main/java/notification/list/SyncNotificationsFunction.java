package notification.list;

import io.reactivex.Flowable;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import events.LoadMoreEvent;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Starts one data manager sync for each load-more event.
 */
final class SyncNotificationsFunction extends m_2 implements l_2 {
    final NotificationCenterPresenter presenter;

    private static UiModel invokeMapper(l_2 function, Object value) {
        oi.l_2.f(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    private static UiModel invokeErrorMapper(l_2 function, Object value) {
        oi.l_2.f(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    public final jk.a_2 invoke(LoadMoreEvent event) {
        oi.l_2.f(event, "event");
        // Only the first sync moves NotStarted to InProgress. Later events leave the state alone,
        // so SyncCompleteFunction triggers its follow-up fetch once.
        if (((NotificationCenterPresenter) presenter).getSyncState() == InitialSyncState.NotStarted) {
            ((NotificationCenterPresenter) presenter).setSyncState(InitialSyncState.InProgress);
        }

        Flowable syncResponses = ((NotificationCenterPresenter) presenter).syncNotifications(event);
        l_2 syncComplete = new SyncCompleteFunction(((NotificationCenterPresenter) presenter));
        l_2 errorMapper = SyncErrorResultMapper.INSTANCE;
        // Each response goes to SyncCompleteFunction, and SyncErrorResultMapper turns a failure
        // into an error model.
        return syncResponses.Q(o -> invokeMapper(syncComplete, o)).Z(o -> invokeErrorMapper(errorMapper, o));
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
