package notification.list;

import events.NotificationEvent;

import io.reactivex.Flowable;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Turns one fetch event into a stream of list UI models.
 */
final class FetchNotificationsFunction extends m_2 implements l_2 {
    final NotificationCenterPresenter presenter;

    private static UiModel invokeMapper(l_2 function, Object value) {
        oi.l_2.f(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    private static UiModel invokeErrorMapper(l_2 function, Object value) {
        oi.l_2.f(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    /**
     * Each fetched list is wrapped as a success and shaped by applyLoadMore. ErrorResultMapper
     * supplies the model for a failure, and a loading model is passed to d0.
     */
    public final jk.a_2 invoke(NotificationEvent e) {
        oi.l_2.f(e, "event");
        Flowable notifications = presenter.fetchNotifications(e);
        l_2 applyLoadMore = new ApplyLoadMoreFunction(this.presenter);
        Flowable mapped = notifications.Q(o -> invokeMapper(applyLoadMore, o));
        l_2 errorMapper = ErrorResultMapper.INSTANCE;
        return mapped
                .Z(o -> invokeErrorMapper(errorMapper, o))
                .d0(UiModel.factory.loading());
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
