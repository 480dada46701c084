/*
 * Discards a SyncResponse and returns an empty UiModel, so the result marks completion without
 * carrying data. The response is only checked for null.
 */
package app.groups.members;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncSuccessMapper extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
    public static final SyncSuccessMapper INSTANCE = new SyncSuccessMapper();

    @Override
    public final UiModel<Object> invoke(SyncResponse syncResponse) {
        Intrinsics.checkNotNullParameter(syncResponse, "it");
        return UiModel.Companion.empty();
    }

    SyncSuccessMapper() {
        super(1);
    }
}
