/*
 * Callbacks ForgotPasswordPresenter makes on its attached screen: loading state, success, general
 * error and email-not-found.
 */
package com.welleno.android.ui.forgotpassword;

import com.welleno.android.ui.base.BaseView;

public interface ForgotPasswordView extends BaseView {
    void setLoading(boolean loading);

    void onSuccess();

    void onError(Throwable error);

    void showEmailNotFound();
}
