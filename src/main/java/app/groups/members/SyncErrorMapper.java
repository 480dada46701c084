/*
 * Turns a sync failure into an error UiModel, so SyncFetchMapper's inner stream ends on a model
 * and the presenter's merged sync stream does not fail.
 */
package app.groups.members;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    @Override
    public final UiModel<Object> invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        return UiModel.Companion.error(throwable);
    }

    SyncErrorMapper() {
        super(1);
    }
}
