/*
 * Turns a sync failure into an error UiModel, so that SyncEventMapper ends that sync with one
 * result the presenter can show instead of an error signal.
 */
package app.feed;

import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    @Override
    public final UiModel<Object> invoke(final Throwable it) {
        return UiModel.Companion.error(it);
    }

    SyncErrorMapper() {
        super(1);
    }
}
