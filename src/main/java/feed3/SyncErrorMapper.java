/*
 * Turns a sync failure into an error UI model. SyncEventMapper applies it with onErrorReturn, so
 * logSyncResult logs the failure rather than it ending the sync subscription.
 */
package feed3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {

    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.factory.error(it);
    }

    SyncErrorMapper() {
        super(1);
    }
}
