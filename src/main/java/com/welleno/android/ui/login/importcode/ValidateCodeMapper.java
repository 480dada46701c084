/*
 * Turns a validation response into a successful ValidateCodeUiModel. It keeps the code that was
 * validated rather than taking one from the response.
 */
package com.welleno.android.ui.login.importcode;

import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class ValidateCodeMapper extends Lambda<UiModel<? extends ValidateCodeUiModel>> implements Function1<ValidateImportResourceCode, UiModel<? extends ValidateCodeUiModel>> {
    final String code;

    ValidateCodeMapper(String code) {
        super(1);
        this.code = code;
    }

    @Override
    public final UiModel<ValidateCodeUiModel> invoke(ValidateImportResourceCode validateImportResourceCode) {
        Intrinsics.checkNotNullParameter(validateImportResourceCode, "it");
        Intrinsics.checkNotNullExpressionValue(this.code, "code");
        // The phone OTP flag is true only when the response value equals Boolean.TRUE, so null and
        // false both give false.
        return UiModel.factory.success(new ValidateCodeUiModel(validateImportResourceCode.getRequiresContactDetails(), this.code, Intrinsics.areEqual(validateImportResourceCode.getOtpSentToPhoneMobile(), Boolean.TRUE)));
    }
}
