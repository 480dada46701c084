package app.zenterel;

import app.ui.state.UiModel;
import app.function.l_2;
import app.collections.m_2;

/**
 * A sync failure becomes a failure UiModel. syncState stays InProgress, so a later successful sync
 * still completes it.
 */
final class SyncErrorMapper extends m_2<UiModel<? extends Object>> implements l_2<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    SyncErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        return UiModel.Companion.failure(it);
    }
}
