/*
 * Turns a sync failure into an error UiModel, so the sync stream logs it instead of terminating;
 * one stateless instance is shared.
 */
package notification.list;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Intrinsics;

final class SyncErrorResultMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorResultMapper INSTANCE = new SyncErrorResultMapper();

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.factory.error(it);
    }

    SyncErrorResultMapper() {
        super(1);
    }
}
