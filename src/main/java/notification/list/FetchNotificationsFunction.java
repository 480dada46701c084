/*
 * Builds, for one NotificationEvent, the stream of UiModels the notification list renders: a
 * loading model first, then one model per list the presenter fetches, and an error model if the
 * fetch fails.
 */
package notification.list;

import events.NotificationEvent;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;

final class FetchNotificationsFunction extends Lambda implements Function1 {
    final NotificationCenterPresenter presenter;

    private static UiModel invokeMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    private static UiModel invokeErrorMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    /**
     * Called once per event by the presenter's flatMap; the returned Publisher is merged into the
     * shared events pipeline.
     */
    public final Publisher invoke(NotificationEvent e) {
        Intrinsics.checkNotNullParameter(e, "event");
        Flowable notifications = presenter.fetchNotifications(e);
        Function1 applyLoadMore = new ApplyLoadMoreFunction(this.presenter);
        Flowable mapped = notifications.map(o -> invokeMapper(applyLoadMore, o));
        Function1 errorMapper = ErrorResultMapper.INSTANCE;
        // onErrorReturn sits on this inner stream, so a failed fetch ends only this event's stream
        // with an error model and later events still fetch; startWith puts loading ahead of any
        // data.
        return mapped
                .onErrorReturn(o -> invokeErrorMapper(errorMapper, o))
                .startWith(UiModel.factory.loading());
    }

    FetchNotificationsFunction(NotificationCenterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((NotificationEvent) o);
    }
}
