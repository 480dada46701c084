package app.contentlanguage;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Stateless mapping from a Throwable to an error model for sync, shared as one instance. localLog
 * reports the error.
 */
final class SyncErrorMapper extends m_2<UiModel<? extends Object>> implements l_2<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    SyncErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        return UiModel.factory.error(it);
    }
}
