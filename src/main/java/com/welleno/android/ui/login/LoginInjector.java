/*
 * Fills a LoginActivity's dependencies by writing each one straight into its matching field
 * through static setters, so those fields must be visible within this package. Several setter
 * names do not match the field they fill: setPreferences sets authDescriptionPresenter,
 * setNavigator sets googleAuthPresenter, setSecondaryService sets loginMethodsPresenter and
 * setPresenter sets loginPresenter. No setter checks for null, so a null argument is stored as is.
 */
package com.welleno.android.ui.login;

import android.content.Context;

import app.account.link.GoogleAccountLinkPresenter;

import ralreria.AuthDescriptionPresenter;

import app.sync.RegistrationManager;
import app.sync.SyncManager;

public final class LoginInjector {
    public static void setPreferences(LoginActivity receiver, AuthDescriptionPresenter authDescriptionPresenter) {
        receiver.authDescriptionPresenter = authDescriptionPresenter;
    }

    public static void setContext(LoginActivity receiver, Context context) {
        receiver.context = context;
    }

    public static void setDataManager(LoginActivity receiver, SyncManager dataManager) {
        receiver.dataManager = dataManager;
    }

    public static void setNavigator(LoginActivity receiver, GoogleAccountLinkPresenter navigator) {
        receiver.googleAuthPresenter = navigator;
    }

    public static void setSecondaryService(LoginActivity receiver, LoginMethodsPresenter secondaryService) {
        receiver.loginMethodsPresenter = secondaryService;
    }

    public static void setPresenter(LoginActivity receiver, RegisterLoginPresenter presenter) {
        receiver.loginPresenter = presenter;
    }

    public static void setRegistrationManager(LoginActivity receiver, RegistrationManager registrationManager) {
        receiver.registrationManager = registrationManager;
    }
}
