/*
 * Singleton function that turns a load failure into an error UiModel. LoadFunction uses it in
 * onErrorReturn, so a failed organisation load ends the stream with an error model instead of an
 * exception.
 */
package app.organisation2;

import app.organisation.Organisation;
import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorMapper extends Lambda<UiModel<? extends Organisation>> implements Function1<Throwable, UiModel<? extends Organisation>> {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    ErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<Organisation> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }
}
