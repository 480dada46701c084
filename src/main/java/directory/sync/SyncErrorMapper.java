package directory.sync;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Turns a sync failure into an error model for syncResultConsumer to log. It is stateless, so one
 * INSTANCE is shared.
 */
final class SyncErrorMapper extends m_2 implements l_2<Throwable, UiModel<Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    public final UiModel<Object> invoke(Throwable error) {
        return UiModel.Companion.error(error);
    }

    SyncErrorMapper() {
        super(1);
    }
}
