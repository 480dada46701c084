/*
 * Stateless mapper that turns a sync failure into an error UI model, which localLog then reports
 * as an error.
 */
package app.contentlanguage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    SyncErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        return UiModel.factory.error(it);
    }
}
