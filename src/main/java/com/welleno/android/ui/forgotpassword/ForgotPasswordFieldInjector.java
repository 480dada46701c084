/*
 * Static setters that write the injected presenter and SyncManager into ForgotPasswordActivity's
 * public fields. They must run before onCreate, where getPresenter() and later getDataManager()
 * throw on null fields.
 */
package com.welleno.android.ui.forgotpassword;

import app.sync.SyncManager;

public final class ForgotPasswordFieldInjector {
    public static void setPresenter(ForgotPasswordActivity this_setPresenter, ForgotPasswordPresenter presenter) {
        this_setPresenter.forgotPasswordPresenter = presenter;
    }

    public static void setDataManager(ForgotPasswordActivity this_setDataManager, SyncManager dataManager) {
        this_setDataManager.dataManager = dataManager;
    }
}
