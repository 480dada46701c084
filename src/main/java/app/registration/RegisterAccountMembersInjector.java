/*
 * Static setters that assign each dependency to the matching public field of a
 * RegisterAccountFragment, one method per field, so the injector can fill the fragment from
 * outside. Each setter simply overwrites the field, with no null or earlier-value check, and the
 * fragment's getters throw until a field is set.
 */
package app.registration;

import com.welleno.android.ui.login.RegisterLoginPresenter;

import launcher.NavigationContracts;

import app.account.link.GoogleAccountLinkPresenter;

public final class RegisterAccountMembersInjector {

    public static void injectRegisterAccountPresenter(RegisterAccountFragment fragment, RegisterAccountPresenter registerAccountPresenter) {
        fragment.registerAccountPresenter = registerAccountPresenter;
    }

    public static void injectNavigationContracts(RegisterAccountFragment fragment, NavigationContracts navigationContracts) {
        fragment.navigationContracts = navigationContracts;
    }

    public static void injectGoogleAuthPresenter(RegisterAccountFragment fragment, GoogleAccountLinkPresenter googleAuthPresenter) {
        fragment.googleAuthPresenter = googleAuthPresenter;
    }

    public static void injectLoginPresenter(RegisterAccountFragment fragment, RegisterLoginPresenter loginPresenter) {
        fragment.loginPresenter = loginPresenter;
    }
}
