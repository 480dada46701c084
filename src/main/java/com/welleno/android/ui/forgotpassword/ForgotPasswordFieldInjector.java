package com.welleno.android.ui.forgotpassword;

import data.DataManager;

public final class ForgotPasswordFieldInjector {
    /**
     * Both setters must run before onCreate reads the fields through getPresenter or
     * getDataManager.
     */
    public static void setPresenter(ForgotPasswordActivity this_setPresenter, ForgotPasswordPresenter presenter) {
        this_setPresenter.forgotPasswordPresenter = presenter;
    }

    public static void setDataManager(ForgotPasswordActivity this_setDataManager, DataManager dataManager) {
        this_setDataManager.dataManager = dataManager;
    }
}
