package app.survey2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Passes the sync failure on as the model's error, which the presenter shows through showError.
 */
final class SyncErrorMapper extends m_2<UiModel<? extends Object>> implements ni.l_2<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    SyncErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(Throwable error) {
        oi.l_2.f(error, "it");
        return UiModel.INSTANCE.error(error);
    }
}
