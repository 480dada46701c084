/*
 * Static setters that write injected dependencies straight into package-visible fields of
 * DeferredLoginActivity, with one field per method.
 */
package com.welleno.android.ui.login;

import app.sync.SyncManager;

public final class DeferredLoginActivityInjector {
    public static void injectDataManager(DeferredLoginActivity activity, SyncManager dataManager) {
        activity.dataManager = dataManager;
    }

    public static void injectPresenter(DeferredLoginActivity activity, DeferredLoginPresenter presenter) {
        activity.deferredLoginPresenter = presenter;
    }

    /**
     * The loginHandler argument is stored in the activity's loginPresenter field.
     */
    public static void injectLoginHandler(DeferredLoginActivity activity, RegisterLoginPresenter loginHandler) {
        activity.loginPresenter = loginHandler;
    }
}
