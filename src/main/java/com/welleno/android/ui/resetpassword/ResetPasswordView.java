/*
 * Callbacks the presenter uses to report reset progress and outcomes to the screen.
 */
package com.welleno.android.ui.resetpassword;

import com.welleno.android.ui.base.BaseView;

public interface ResetPasswordView extends BaseView {

    void showLoading(final boolean inProgress);

    void onError(final Throwable throwable);

    void showInvalidLink();

    void onSuccess();

    void showTokenExpired();
}
