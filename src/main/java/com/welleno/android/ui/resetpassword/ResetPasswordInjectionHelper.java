/*
 * Assigns the activity's presenter and data manager fields directly, bypassing the component's
 * inject call.
 */
package com.welleno.android.ui.resetpassword;

import app.sync.SyncManager;

public final class ResetPasswordInjectionHelper {

    public static void setPresenter(final ResetPasswordActivity activity, final ResetPasswordPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void setDataManager(final ResetPasswordActivity activity, final SyncManager dataManager) {
        activity.dataManager = dataManager;
    }
}
