/*
 * Callbacks the login presenter uses to move the login screen between loading, success,
 * account-created, profile-setup and several error states.
 */
package com.welleno.android.ui.login;

import com.welleno.android.ui.base.BaseView;

public interface LoginView extends BaseView {
    void showAccountCreated(String identifier);

    void showProfileSetup(String identifier);
    void showLoginSuccess();
    void setLoading2(boolean visible);
    void showPasswordError();
    void showGenericError();
    void showInvalidAuthorizationCode();
    void showMissingFcmToken(String userName);
    void showInvalidCredentials();
    void showOrganisationDisabled();
}
