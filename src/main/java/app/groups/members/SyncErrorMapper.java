package app.groups.members;

import app.function.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

import app.ui.state.UiModel;

/**
 * Turns a sync failure into an error UiModel carrying the throwable.
 */
final class SyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    @Override
    public final UiModel<Object> invoke(Throwable throwable) {
        Intrinsics.f(throwable, "it");
        return UiModel.Companion.error(throwable);
    }

    SyncErrorMapper() {
        super(1);
    }
}
