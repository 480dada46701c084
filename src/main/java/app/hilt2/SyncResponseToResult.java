/*
 * Reduces any SyncResponse to a complete UiModel and discards its contents; the load-more pipeline
 * only needs to know that a sync finished, and onLoadMoreResult acts only on errors.
 */
package app.hilt2;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

final class SyncResponseToResult extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
    @Override
    public final UiModel<Object> invoke(final SyncResponse syncResponse) {
        Intrinsics.checkNotNullParameter(syncResponse, "it");
        return UiModel.Companion.complete();
    }

    public static final SyncResponseToResult INSTANCE;

    static {
        INSTANCE = new SyncResponseToResult();
    }

    SyncResponseToResult() {
        super(1);
    }
}
