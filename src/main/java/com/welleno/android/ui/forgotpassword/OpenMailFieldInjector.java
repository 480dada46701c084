/*
 * Static setter that puts the injected presenter into OpenMailActivity's public field, which
 * getPresenter() needs before onCreate.
 */
package com.welleno.android.ui.forgotpassword;

public final class OpenMailFieldInjector {
    public static void setPresenter(OpenMailActivity this_setPresenter, ForgotPasswordPresenter presenter) {
        this_setPresenter.presenter = presenter;
    }
}
