/*
 * Turns a sync failure into an error UiModel. SyncMapper passes it to onErrorReturn, so the
 * presenter's sync consumer reports the failure instead of the stream ending.
 */
package feed.users;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncErrorToResult extends Lambda<UiModel<? extends Object>>
        implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorToResult INSTANCE = new SyncErrorToResult();

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    SyncErrorToResult() {
        super(1);
    }
}
