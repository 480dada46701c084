/*
 * View callbacks for the login-methods step, extending DebugLoginView with ways to show email or
 * phone login, loading state, errors and blocked accounts. LoginViewDefaults.onLoginMethodsFailed
 * follows Kotlin's default-argument convention: each set bit in defaultMask replaces one argument
 * with null before forwarding to the view.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.model.remote.login.LoginMethods;

public interface LoginMethodsView extends DebugLoginView {

    void showEmailLogin(LoginMethods methods);

    void showPhoneLogin(LoginMethods methods);

    void showLoginForbidden();

    void showAccountDisabled();

    void setLoading(boolean loading);

    void showMethodsWithFlag(LoginMethods methods, boolean z);

    void showMethodsForEmail(LoginMethods methods, String identifier);

    void showLoginError();

    /**
     * Either argument may be null, as the defaults helper passes it.
     */
    void onLoginMethodsFailed(String str, Integer num);

    void showGenericEmailUsed();

    final class LoginViewDefaults {
        /**
         * Bit 1 nulls str and bit 2 nulls num. For example, defaultMask 3 forwards
         * onLoginMethodsFailed(null, null), while mask 0 passes both arguments unchanged.
         */
        public static void onLoginMethodsFailed(LoginMethodsView loginView2, String str, Integer num, int defaultMask, Object obj) {
            if (obj != null) {
                // A non-null final argument marks a super call with defaults, which this path
                // rejects.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoginMethodsFailed");
            }
            if ((defaultMask & 1) != 0) {
                str = null;
            }
            if ((defaultMask & 2) != 0) {
                num = null;
            }
            loginView2.onLoginMethodsFailed(str, num);
        }
    }
}
