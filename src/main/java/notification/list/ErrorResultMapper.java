package notification.list;

import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import java.util.List;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Turns a fetch failure into an error model, so renderNotifications passes it to showError instead
 * of the list. It is stateless, so one shared instance serves every pipeline.
 */
final class ErrorResultMapper
        extends m_2<UiModel<? extends List<? extends NotificationItem>>>
        implements l_2<Throwable, UiModel<? extends List<? extends NotificationItem>>> {
    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

    @Override
    public final UiModel<List<NotificationItem>> invoke(Throwable it) {
        oi.l_2.f(it, "it");
        return UiModel.factory.error(it);
    }

    ErrorResultMapper() {
        super(1);
    }
}
