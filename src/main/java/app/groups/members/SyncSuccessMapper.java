package app.groups.members;

import com.welleno.android.core.data.model.ui.SyncResponse;

import app.function.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

import app.ui.state.UiModel;

/**
 * A successful sync yields an empty UiModel. The SyncResponse content is discarded.
 */
final class SyncSuccessMapper extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
    public static final SyncSuccessMapper INSTANCE = new SyncSuccessMapper();

    @Override
    public final UiModel<Object> invoke(SyncResponse syncResponse) {
        Intrinsics.f(syncResponse, "it");
        return UiModel.Companion.empty();
    }

    SyncSuccessMapper() {
        super(1);
    }
}
