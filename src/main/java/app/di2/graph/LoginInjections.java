/*
 * Wires the login, password-reset, import-code, registration, country-code and debug-menu screens.
 * Each default method takes the sync manager and other services from graph() and passes them, with
 * newly made presenters, to a screen's setter class or setter method. Only RegistrationManager
 * goes through graph().single, keyed by its class, and every method here that needs it calls
 * loginRegistrationManager. The three new* helpers build a fresh presenter on each call, so no two
 * screens hold the same RegisterLoginPresenter, LoginMethodsPresenter or
 * GoogleAccountLinkPresenter. Every RegisterLoginPresenter is nevertheless built over the keyed
 * manager.
 */
package app.di2.graph;

import com.welleno.android.ui.forgotpassword.ForgotPasswordActivity;
import com.welleno.android.ui.forgotpassword.ForgotPasswordComponent;
import com.welleno.android.ui.forgotpassword.ForgotPasswordFieldInjector;
import com.welleno.android.ui.forgotpassword.ForgotPasswordPresenter;
import com.welleno.android.ui.forgotpassword.OpenMailActivity;
import com.welleno.android.ui.forgotpassword.OpenMailComponent;
import com.welleno.android.ui.forgotpassword.OpenMailFieldInjector;
import com.welleno.android.ui.login.ConfirmNumberActivity;
import com.welleno.android.ui.login.ConfirmNumberComponent;
import com.welleno.android.ui.login.ConfirmNumberInjector;
import com.welleno.android.ui.login.DeferredLoginActivity;
import com.welleno.android.ui.login.DeferredLoginActivityInjector;
import com.welleno.android.ui.login.DeferredLoginComponent;
import com.welleno.android.ui.login.DeferredLoginPresenter;
import com.welleno.android.ui.login.LoginActivity;
import com.welleno.android.ui.login.LoginComponent;
import com.welleno.android.ui.login.LoginInjector;
import com.welleno.android.ui.login.LoginMethodsPresenter;
import com.welleno.android.ui.login.MagicLinkPresenter;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.login.OneTimePasswordActivityInjector;
import com.welleno.android.ui.login.OneTimePasswordActivityMembersInjector;
import com.welleno.android.ui.login.RegisterLoginPresenter;
import com.welleno.android.ui.login.WelcomeActivity;
import com.welleno.android.ui.login.WelcomeActivityInjector;
import com.welleno.android.ui.login.WelcomeActivityMembersInjector;
import com.welleno.android.ui.login.importcode.ImportCodeBaseActivity;
import com.welleno.android.ui.login.importcode.ImportCodeFieldInjector;
import com.welleno.android.ui.login.importcode.ImportCodePresenter;
import com.welleno.android.ui.login.importcode.InviteCodeActivity;
import com.welleno.android.ui.login.importcode.InviteCodeActivityInjector;
import com.welleno.android.ui.login.importcode.barcodescanner.BarcodeCaptureActivity;
import com.welleno.android.ui.login.importcode.barcodescanner.BarcodeCaptureInjector;
import com.welleno.android.ui.login.importcode.contactdetails.ImportContactDetailsPresenter;
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivity;
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountFieldInjector;
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountInjector;
import com.welleno.android.ui.login.initialflow.ChooseImportMethodActivity;
import com.welleno.android.ui.login.initialflow.ChooseImportMethodFieldInjector;
import com.welleno.android.ui.login.initialflow.ChooseImportMethodInjector;
import com.welleno.android.ui.registration.RegistrationActivity;
import com.welleno.android.ui.registration.RegistrationActivityInjector;
import com.welleno.android.ui.resetpassword.ResetPasswordActivity;
import com.welleno.android.ui.resetpassword.ResetPasswordActivityInjector;
import com.welleno.android.ui.resetpassword.ResetPasswordInjectionHelper;
import com.welleno.android.ui.resetpassword.ResetPasswordPresenter;

import app.account.link.GoogleAccountLinkPresenter;
import app.registration.RegisterAccountFragment;
import app.registration.RegisterAccountInjector;
import app.registration.RegisterAccountMembersInjector;
import app.registration.RegisterAccountPresenterFactory;
import app.sync.RegistrationManager;
import app.sync.SyncManager;
import countrycode.CountryCodeAdapter;
import countrycode.CountryCodeFragment;
import countrycode.CountryCodeInjector;
import countrycode.CountryCodePresenter;
import countrycode.FragmentInjector;
import ralreria.AuthDescriptionPresenter;
import registration.ConfirmRegistrationFragment;
import registration.NameFragment;
import registration.NameFragmentInjector;
import registration.NewPasswordFragment;
import registration.NewPasswordInjector;
import registration.RegistrationPresenter;
import registration.SetPasswordFragment;
import registration.SetPasswordInjector;
import registration.SettingsInjector;
import registration.SettingsInjectors;
import waitlist.WaitingListFragment;
import waitlist.WaitingListInjector;

/**
 * The login and registration screens' part of the object graph (welcome, email / phone / one-time
 * code / deferred login, invite and import codes, Google and SSO sign-in, password reset,
 * registration, debug menu). Each screen's presenter is built here from the shared objects; one
 * RegistrationManager holds the sign-in's state for all of them.
 */
public interface LoginInjections extends WelcomeActivityInjector, ConfirmNumberComponent, LoginComponent,
        OneTimePasswordActivityInjector, DeferredLoginComponent, InviteCodeActivityInjector,
        BarcodeCaptureInjector, SecureAccountInjector, ChooseImportMethodInjector, ForgotPasswordComponent,
        OpenMailComponent, ResetPasswordActivityInjector, RegistrationActivityInjector, SettingsInjector,
        NameFragmentInjector, SetPasswordInjector, NewPasswordInjector, RegisterAccountInjector,
        WaitingListInjector, FragmentInjector, app.debugmenu.DebugMenuDialogInjector {

    /**
     * This is the only method here without a body; the implementing component provides the graph
     * that every default method reads from.
     */
    AppGraph graph();

    /** The sign-in's state, one per application: every login and registration screen shares it. */
    default RegistrationManager loginRegistrationManager() {
        // RegistrationManager::new is only the supplier for the class key. PeopleInjections'
        // profile-photo step passes the same key and supplier to graph().single directly instead
        // of calling this method.
        return graph().single(RegistrationManager.class, RegistrationManager::new);
    }

    default RegisterLoginPresenter newRegisterLoginPresenter() {
        // Returns a new presenter on each call, always built over the keyed RegistrationManager.
        // LoginActivity, OneTimePasswordActivity, DeferredLoginActivity and
        // RegisterAccountFragment each get their own.
        return new RegisterLoginPresenter(graph().syncManager(), loginRegistrationManager());
    }

    default LoginMethodsPresenter newLoginMethodsPresenter() {
        // Built from the sync manager and the graph's Gson. The ConfirmNumber, Login and
        // OneTimePassword activities take it as their secondary service or login handler.
        return new LoginMethodsPresenter(graph().syncManager(), graph().gson());
    }

    default GoogleAccountLinkPresenter newGoogleAccountLinkPresenter() {
        // A new one on each call. LoginActivity uses it as its navigator and
        // RegisterAccountFragment as its Google auth presenter.
        return new GoogleAccountLinkPresenter(graph().syncManager(), graph().configManager());
    }

    /** The debug menu: the server environments to switch between. */
    @Override
    default void inject(app.debugmenu.DebugMenuDialog dialog) {
        app.debugmenu.DebugMenuDataManagerInjector.injectDataManager(dialog, graph().syncManager());
    }

    default void injectImportCodeScreen(ImportCodeBaseActivity activity) {
        // Serves InviteCodeActivity and BarcodeCaptureActivity, which both pass as
        // ImportCodeBaseActivity. The sync manager is read once, then used both as the data
        // manager and to build the new ImportCodePresenter.
        SyncManager syncManager = graph().syncManager();
        ImportCodeFieldInjector.setDataManager(activity, syncManager);
        ImportCodeFieldInjector.setImportCodePresenter(activity, new ImportCodePresenter(syncManager));
        ImportCodeFieldInjector.setRegistrationManager(activity, loginRegistrationManager());
    }

    // ---------------------------------------------------------------- login

    @Override
    default void inject(WelcomeActivity activity) {
        // The welcome screen needs only the sync manager and the keyed RegistrationManager; no
        // presenter is built.
        WelcomeActivityMembersInjector.injectDataManager(activity, graph().syncManager());
        WelcomeActivityMembersInjector.injectRegistrationManager(activity, loginRegistrationManager());
    }

    @Override
    default void inject(ConfirmNumberActivity activity) {
        ConfirmNumberInjector.setDataManager(activity, graph().syncManager());
        // The secondary service slot takes a new LoginMethodsPresenter.
        ConfirmNumberInjector.setSecondaryService(activity, newLoginMethodsPresenter());
        ConfirmNumberInjector.setRegistrationManager(activity, loginRegistrationManager());
    }

    @Override
    default void inject(LoginActivity activity) {
        // One sync manager serves the data manager field and the AuthDescriptionPresenter placed
        // in the preferences slot. The navigator slot takes a GoogleAccountLinkPresenter. The
        // registration manager is the keyed one that the register-login presenter was also built
        // with.
        SyncManager syncManager = graph().syncManager();
        LoginInjector.setContext(activity, graph().context());
        LoginInjector.setDataManager(activity, syncManager);
        LoginInjector.setPreferences(activity, new AuthDescriptionPresenter(syncManager));
        LoginInjector.setNavigator(activity, newGoogleAccountLinkPresenter());
        LoginInjector.setSecondaryService(activity, newLoginMethodsPresenter());
        LoginInjector.setPresenter(activity, newRegisterLoginPresenter());
        LoginInjector.setRegistrationManager(activity, loginRegistrationManager());
    }

    @Override
    default void inject(OneTimePasswordActivity activity) {
        OneTimePasswordActivityMembersInjector.injectDataManager(activity, graph().syncManager());
        OneTimePasswordActivityMembersInjector.injectLoginPresenter(activity, newRegisterLoginPresenter());
        OneTimePasswordActivityMembersInjector.injectLoginHandler(activity, newLoginMethodsPresenter());
        // Besides the shared login presenters, only this screen gets a MagicLinkPresenter.
        OneTimePasswordActivityMembersInjector.injectMagicLinkPresenter(activity, new MagicLinkPresenter(graph().syncManager()));
        OneTimePasswordActivityMembersInjector.injectRegistrationManager(activity, loginRegistrationManager());
    }

    @Override
    default void inject(DeferredLoginActivity activity) {
        DeferredLoginActivityInjector.injectDataManager(activity, graph().syncManager());
        DeferredLoginActivityInjector.injectPresenter(activity, new DeferredLoginPresenter(graph().syncManager()));
        // Here the login handler slot takes a RegisterLoginPresenter, whereas the one-time
        // password screen puts a LoginMethodsPresenter in that slot; no registration manager is
        // set.
        DeferredLoginActivityInjector.injectLoginHandler(activity, newRegisterLoginPresenter());
    }

    // ---------------------------------------------------------------- invite and import codes

    @Override
    default void inject(InviteCodeActivity activity) {
        // The invite-code and barcode screens receive exactly the same three fields through
        // injectImportCodeScreen.
        injectImportCodeScreen(activity);
    }

    @Override
    default void inject(BarcodeCaptureActivity activity) {
        injectImportCodeScreen(activity);
    }

    @Override
    default void injectSecureAccountActivity(SecureAccountActivity activity) {
        // The secure-account step's secondary store is the keyed RegistrationManager, and its
        // presenter is a new ImportContactDetailsPresenter.
        SecureAccountFieldInjector.injectDataManager(activity, graph().syncManager());
        SecureAccountFieldInjector.injectPresenter(activity, new ImportContactDetailsPresenter(graph().syncManager()));
        SecureAccountFieldInjector.injectSecondaryStore(activity, loginRegistrationManager());
    }

    @Override
    default void injectActivity(ChooseImportMethodActivity activity) {
        // Choosing an import method needs only the sync manager.
        ChooseImportMethodFieldInjector.injectDataManager(activity, graph().syncManager());
    }

    // ---------------------------------------------------------------- passwords

    @Override
    default void inject(ForgotPasswordActivity activity) {
        ForgotPasswordFieldInjector.setDataManager(activity, graph().syncManager());
        // ForgotPasswordActivity and OpenMailActivity each get their own ForgotPasswordPresenter;
        // only ForgotPasswordActivity also gets the sync manager as data manager.
        ForgotPasswordFieldInjector.setPresenter(activity, new ForgotPasswordPresenter(graph().syncManager()));
    }

    @Override
    default void inject(OpenMailActivity activity) {
        OpenMailFieldInjector.setPresenter(activity, new ForgotPasswordPresenter(graph().syncManager()));
    }

    @Override
    default void inject(ResetPasswordActivity activity) {
        ResetPasswordInjectionHelper.setDataManager(activity, graph().syncManager());
        // Each reset screen gets a new ResetPasswordPresenter beside the sync manager as data
        // manager.
        ResetPasswordInjectionHelper.setPresenter(activity, new ResetPasswordPresenter(graph().syncManager()));
    }

    // ---------------------------------------------------------------- registration

    @Override
    default void inject(RegistrationActivity activity) {
        // Assigned straight to the activity's field rather than through a setter class, so that
        // field must stay accessible from this package's code.
        activity.registrationManager = loginRegistrationManager();
    }

    @Override
    default void inject(RegisterAccountFragment fragment) {
        // The local sync manager feeds only the presenter factory. loginRegistrationManager is
        // asked twice, both times through the same class key: once for the fragment's own field
        // and once as the factory's input.
        SyncManager syncManager = graph().syncManager();
        fragment.setRegistrationManager(loginRegistrationManager());
        RegisterAccountMembersInjector.injectRegisterAccountPresenter(fragment,
                RegisterAccountPresenterFactory.create(syncManager, loginRegistrationManager()));
        // Navigation contracts come from the graph; PeopleInjections' profile-photo step gets them
        // through the same call.
        RegisterAccountMembersInjector.injectNavigationContracts(fragment, graph().navigationContracts());
        RegisterAccountMembersInjector.injectGoogleAuthPresenter(fragment, newGoogleAccountLinkPresenter());
        RegisterAccountMembersInjector.injectLoginPresenter(fragment, newRegisterLoginPresenter());
    }

    @Override
    default void inject(NameFragment fragment) {
        // The name, set-password and new-password steps receive only the keyed
        // RegistrationManager, through the fragment's own setter.
        fragment.setRegistrationManager(loginRegistrationManager());
    }

    @Override
    default void inject(SetPasswordFragment fragment) {
        fragment.setRegistrationManager(loginRegistrationManager());
    }

    @Override
    default void inject(NewPasswordFragment fragment) {
        fragment.setRegistrationManager(loginRegistrationManager());
    }

    @Override
    default void inject(ConfirmRegistrationFragment fragment) {
        fragment.setRegistrationManager(loginRegistrationManager());
        // The settings adapter slot takes a new RegistrationPresenter built over the same keyed
        // manager the fragment receives one line above.
        SettingsInjectors.injectSettingsAdapter(fragment, new RegistrationPresenter(graph().syncManager(), loginRegistrationManager()));
    }

    @Override
    default void inject(WaitingListFragment fragment) {
        // Nothing beyond the base fields.
    }

    @Override
    default void inject(CountryCodeFragment fragment) {
        // The country code picker gets a new adapter and builds its presenter from the context
        // alone, with no sync manager.
        CountryCodeInjector.injectCountryCodeAdapter(fragment, new CountryCodeAdapter());
        CountryCodeInjector.injectCountryCodePresenter(fragment, new CountryCodePresenter(graph().context()));
    }
}
