package notification.list;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Turns a sync failure into an error model, which logSyncResult then logs.
 */
final class SyncErrorResultMapper extends m_2<UiModel<? extends Object>> implements l_2<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorResultMapper INSTANCE = new SyncErrorResultMapper();

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        oi.l_2.f(it, "it");
        return UiModel.factory.error(it);
    }

    SyncErrorResultMapper() {
        super(1);
    }
}
