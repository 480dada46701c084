package notification.list;

import java.util.List;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Wraps a fetched list as a success model and hands it to the presenter's applyLoadMore for its
 * final shape.
 */
final class ApplyLoadMoreFunction extends m_2 implements l_2 {
    final NotificationCenterPresenter presenter;

    public final UiModel invoke(List it) {
        oi.l_2.f(it, "it");
        return presenter.applyLoadMore(UiModel.factory.success(it));
    }

    ApplyLoadMoreFunction(NotificationCenterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
