package app.survey2;

import com.welleno.android.core.data.model.ui.SyncResponse;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * The response content is discarded. The presenter reacts to sync results only when they carry an
 * error.
 */
final class SyncSuccessMapper extends m_2<UiModel<? extends Object>> implements ni.l_2<SyncResponse, UiModel<? extends Object>> {
    public static final SyncSuccessMapper INSTANCE = new SyncSuccessMapper();

    SyncSuccessMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(SyncResponse syncResponse) {
        oi.l_2.f(syncResponse, "it");
        return UiModel.INSTANCE.empty();
    }
}
