/*
 * Shared function that turns a failure of the syncAccounts stream into an error UiModel.
 * SyncLoader returns this model in place of the error, and handleSyncResult shows it on the view.
 */
package linkedaccounts;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

final class SyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper instance = new SyncErrorMapper();

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    SyncErrorMapper() {
        super(1);
    }
}
