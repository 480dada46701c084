/*
 * Writes each dependency straight into its ConfirmNumberActivity field through a static setter, so
 * those fields must be visible within this package. setSecondaryService fills
 * loginMethodsPresenter, and no setter checks for null.
 */
package com.welleno.android.ui.login;

import app.sync.RegistrationManager;
import app.sync.SyncManager;

public final class ConfirmNumberInjector {
    public static void setDataManager(ConfirmNumberActivity receiver, SyncManager dataManager) {
        receiver.dataManager = dataManager;
    }

    public static void setSecondaryService(ConfirmNumberActivity receiver, LoginMethodsPresenter secondaryService) {
        receiver.loginMethodsPresenter = secondaryService;
    }

    public static void setRegistrationManager(ConfirmNumberActivity receiver, RegistrationManager registrationManager) {
        receiver.registrationManager = registrationManager;
    }
}
