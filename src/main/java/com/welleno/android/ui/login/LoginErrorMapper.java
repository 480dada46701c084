/*
 * Wraps a Throwable in an error UiModel of RegisterResult. The presenter uses it in onErrorReturn,
 * so a failed login becomes an emitted item instead of ending the event stream.
 */
package com.welleno.android.ui.login;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class LoginErrorMapper extends Lambda<UiModel<? extends RegisterLoginPresenter.RegisterResult>> implements Function1<Throwable, UiModel<? extends RegisterLoginPresenter.RegisterResult>> {
    public static final LoginErrorMapper INSTANCE = new LoginErrorMapper();

    LoginErrorMapper() {
        super(1);
    }

    public final UiModel<RegisterLoginPresenter.RegisterResult> invoke(Throwable it) {
        return UiModel.factory.error(it);
    }
}
