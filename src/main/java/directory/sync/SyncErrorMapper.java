/*
 * Turns a sync failure into an error model so that onErrorReturn ends only that one request
 * instead of the bound sync stream; one stateless instance is shared.
 */
package directory.sync;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncErrorMapper extends Lambda<UiModel<Object>> implements Function1<Throwable, UiModel<Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    public final UiModel<Object> invoke(Throwable error) {
        return UiModel.Companion.error(error);
    }

    SyncErrorMapper() {
        super(1);
    }
}
