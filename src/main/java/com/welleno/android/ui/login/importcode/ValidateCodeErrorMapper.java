/*
 * Turns a failure from the validation request into an error UiModel, so the stream emits it as an
 * item and does not terminate.
 */
package com.welleno.android.ui.login.importcode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class ValidateCodeErrorMapper extends Lambda<UiModel<? extends ValidateCodeUiModel>> implements Function1<Throwable, UiModel<? extends ValidateCodeUiModel>> {
    /**
     * It holds no state, so one shared instance serves every request.
     */
    public static final ValidateCodeErrorMapper INSTANCE = new ValidateCodeErrorMapper();

    ValidateCodeErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<ValidateCodeUiModel> invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        return UiModel.factory.error(throwable);
    }
}
