package com.welleno.android.ui.login;

import com.welleno.android.core.data.model.remote.login.LoginMethods;

/**
 * The email login screen's view of a login-methods check (LoginMethodsPresenter), under the names
 * that screen gives the outcomes: an email without an account signs up with the methods its check
 * found, a phone number goes on to the confirm-number screen and a failed check shows its message
 * under the identifier.
 */
public interface RegisterLoginView extends LoginMethodsView {

    void showMethodsForEmail(LoginMethods loginMethods);

    void showConfirmNumber(LoginMethods loginMethods, String phone);

    void showPasswordError(String message, Integer messageRes);

    @Override
    default void showPhoneLogin(LoginMethods methods) {
        showMethodsForEmail(methods);
    }

    @Override
    default void showMethodsForEmail(LoginMethods methods, String identifier) {
        showConfirmNumber(methods, identifier);
    }

    @Override
    default void onLoginMethodsFailed(String message, Integer messageRes) {
        showPasswordError(message, messageRes);
    }
}
