/*
 * Turns a Throwable from a sync into a failure UiModel, which the presenter logs and shows as an
 * error; the single shared instance holds no state.
 */
package app.zenterel;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    SyncErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        return UiModel.Companion.failure(it);
    }
}
