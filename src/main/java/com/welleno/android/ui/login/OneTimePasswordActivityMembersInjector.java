/*
 * Static setters that assign each injected dependency directly into a package-visible field of
 * OneTimePasswordActivity. Several setter names differ from the fields they write.
 */
package com.welleno.android.ui.login;

import app.sync.RegistrationManager;
import app.sync.SyncManager;

public final class OneTimePasswordActivityMembersInjector {
    public static void injectDataManager(OneTimePasswordActivity activity, SyncManager dataManager) {
        activity.dataManager = dataManager;
    }

    public static void injectLoginPresenter(OneTimePasswordActivity activity, RegisterLoginPresenter loginPresenter) {
        activity.loginPresenter = loginPresenter;
    }

    /**
     * The loginHandler argument is stored in the activity's loginMethodsPresenter field.
     */
    public static void injectLoginHandler(OneTimePasswordActivity activity, LoginMethodsPresenter loginHandler) {
        activity.loginMethodsPresenter = loginHandler;
    }

    /**
     * The MagicLinkPresenter argument is stored in the activity's passwordPresenter field.
     */
    public static void injectMagicLinkPresenter(OneTimePasswordActivity activity, MagicLinkPresenter magicLinkPresenter) {
        activity.passwordPresenter = magicLinkPresenter;
    }

    public static void injectRegistrationManager(OneTimePasswordActivity activity, RegistrationManager registrationManager) {
        activity.registrationManager = registrationManager;
    }
}
