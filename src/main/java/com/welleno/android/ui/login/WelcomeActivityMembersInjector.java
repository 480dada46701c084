/*
 * Static setters that write the injected SyncManager and RegistrationManager directly into a
 * WelcomeActivity's package-visible fields.
 */
package com.welleno.android.ui.login;

import app.sync.RegistrationManager;
import app.sync.SyncManager;

public final class WelcomeActivityMembersInjector {
    public static void injectDataManager(WelcomeActivity activity, SyncManager dataManager) {
        activity.dataManager = dataManager;
    }

    public static void injectRegistrationManager(WelcomeActivity activity, RegistrationManager registrationManager) {
        activity.registrationManager = registrationManager;
    }
}
