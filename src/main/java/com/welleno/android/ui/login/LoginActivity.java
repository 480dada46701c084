/*
 * Drives the sign-in screen: the typed identifier is sent for a login-method lookup, and the
 * methods that come back decide whether the form switches to password entry, hands off to the
 * one-time-password screen, or offers Google, Microsoft 365 and SAML buttons. Sign-in button
 * clicks and enter-key presses are merged through the signInKeyEvents relay, debounced, and bound
 * to the methods presenter before a lookup and to the login presenter once a password is needed.
 * The presenters report back through the view callbacks, and the RegistrationManager holds the
 * login type, methods and flag between those callbacks. Fatal outcomes relaunch this activity as a
 * fresh task carrying an error message and identifier, which onCreate reads back. Subscriptions
 * live in the CompositeDisposable and passwordDisposable, and presenters are attached in onCreate
 * and detached in onDestroy.
 */
package com.welleno.android.ui.login;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import app.account.link.ConnectorWebViewAction;
import app.account.link.ConnectorWebViewFragment;
import app.account.link.GoogleAccountLinkPresenter;
import app.account.link.GoogleAccountLinkView;
import app.binding.LoginActivityBinding;
import app.debugmenu.DebugMenuDialog;
import app.login.event.LoginCheckUiEvent;
import app.login.event.LoginUiEvent;
import app.sync.RegistrationManager;
import app.sync.SyncManager;
import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.ScreenTrackable;
import app.util.ApplicationContextKt;
import app.util.ColorUtilsKt;
import util.StringExtensionsKt;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.base.BaseActivity;
import com.welleno.android.ui.forgotpassword.ForgotPasswordActivity;
import com.welleno.android.ui.registration.RegistrationActivity;
import com.welleno.android.ui.widget.DividerText;

import ralreria.AuthDescriptionPresenter;
import ralreria.AuthDescriptionView;

import integration.model.LinkedAccountService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import launcher.HomeIntentContract;

import linkedaccounts.AddConnectionEvent;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

/**
 * Login screen: looks up the login methods for the entered identifier and signs in with a password,
 * a one-time password, Google, Microsoft 365 or SAML.
 */
public final class LoginActivity extends LoginHiltBase implements LoginView, RegisterLoginView, GoogleAccountLinkView, AuthDescriptionView, ScreenTrackable {

    /**
     * Returned by getScreenName as the name used for screen tracking.
     */
    private final String tag = "LoginActivity";

    /**
     * These public fields are read through the matching getters below, which throw when a field is
     * still null, so each must be assigned before onCreate runs.
     */
    public RegisterLoginPresenter loginPresenter;
    public LoginMethodsPresenter loginMethodsPresenter;
    public GoogleAccountLinkPresenter googleAuthPresenter;
    public AuthDescriptionPresenter authDescriptionPresenter;
    public Context context;
    public RegistrationManager registrationManager;
    public SyncManager dataManager;

    /**
     * Provider buttons built on demand from the returned login methods; each stays null until its
     * add method runs, and setButtonsEnabled skips whichever are null.
     */
    private Button googleButton, m365Button, samlButton;
    /**
     * Holds the email text-change subscription and, in password mode, the password watcher.
     * subscribeEmailChanges and showMethodsWithFlag clear it, which disposes everything inside,
     * and onDestroy disposes it for good.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept outside the composite as well, so observePasswordInput can tell whether a live watcher
     * exists and setPasswordMode can add it to or remove it from the composite.
     */
    private Disposable passwordDisposable;

    /**
     * Assigned in onCreate via setBinding; every view access in this class goes through it, so
     * nothing may touch it before onCreate inflates the layout.
     */
    public LoginActivityBinding binding;

    /**
     * Static entry point other screens use to build intents that open this activity.
     */
    public static final LoginIntentFactory Companion = new LoginIntentFactory(null);

    // Emits the key code when enter is pressed, merged with sign-in button clicks
    private PublishRelay<Integer> signInKeyEvents;

    /**
     * Builds the intents that open the login screen, either plainly or carrying an error message
     * and identifier to show on arrival.
     */
    public static final class LoginIntentFactory {
        private LoginIntentFactory() {
        }

        /**
         * The marker argument is ignored; it only gives the private constructor a public route.
         */
        public LoginIntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * With clearTask set, NEW_TASK and CLEAR_TASK make this screen the root of a fresh task.
         * HIDE_PHONE is read back by hidePhoneOptionIfRequested through getBooleanExtra with a
         * default of false.
         */
        public final Intent buildIntent(Context context, Boolean hidePhoneOption, boolean clearTask) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            intent.putExtra("HIDE_PHONE", hidePhoneOption);
            return intent;
        }

        /**
         * The login screen showing message under the identifier field (see buildOtpErrorIntent).
         */
        public final Intent createIntent(Context context, String message, String identifier) {
            return buildOtpErrorIntent(context, message, identifier);
        }

        /**
         * Always clears the task, so the login screen restarts as the only activity. onCreate
         * shows a non-empty message as the email field error and pre-fills the identifier; with a
         * null identifier the field stays empty and the sign-in button is disabled.
         */
        public final Intent buildOtpErrorIntent(Context context, String message, String identifier) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("one_time_password_error", message);
            intent.putExtra("one_time_password_identifier", identifier);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }

        // Default-argument bridge: hidePhoneOption becomes null when bit 2 of the mask is set
        public static Intent buildIntent$default(LoginIntentFactory factory, Context context, Boolean hidePhoneOption, boolean clearTask, int mask, Object marker) {
            return factory.buildIntent(context, (mask & 2) != 0 ? null : hidePhoneOption, clearTask);
        }
    }

    /**
     * Called from the "continue to login" click on the existing-account screen. It clears the busy
     * state first, then re-runs showMethodsWithFlag with the same methods, taking the flag from
     * isBusy() as read right after setBusy(false).
     */
    private final void proceedWithLoginMethods(LoginMethods loginMethods) {
        getRegistrationManager().setBusy(false);
        showMethodsWithFlag(loginMethods, getRegistrationManager().isBusy());
    }

    /**
     * Runs on every email text change. The debug command is checked first, so typing "debugmenu"
     * clears the field before the button state matters. The button is then enabled only while
     * isEmail accepts the text.
     */
    private final void onEmailChanged(CharSequence charSequence) {
        checkDebugMenuCommand(charSequence);
        binding.signInButton.setEnabled(StringExtensionsKt.isEmail(charSequence));
    }

    /**
     * True only when a business is being created, the methods are non-null, the account is not a
     * setup-org account and it is confirmed. Replacing the sign-in click listener detaches the
     * listener RxView.clicks installed, so button taps stop feeding the bound lookup stream; only
     * the enter key still reaches the relay.
     */
    private final boolean showExistingAccountIfNeeded(LoginMethods loginMethods) {
        boolean creatingBusinessNeedsLogin = getRegistrationManager().isCreatingBusiness() &&
                (loginMethods != null && !loginMethods.isSetupOrg()) &&
                loginMethods.isConfirmed();

        if (creatingBusinessNeedsLogin) {
            setFormEnabled(false);
            binding.subtitle.setText(R.string.account_exists_subtitle);
            binding.welcomeTitle.setText(getString(R.string.login_instead));
            binding.signInButton.setText(R.string.continue_to_login);
            binding.signInButton.setOnClickListener(view -> {
                DividerText dividerText = binding.orDivider;
                Intrinsics.checkNotNullExpressionValue(dividerText, "binding.orDivider");
                ViewExtensionsKt.setVisibleOrGone(dividerText, true);
                binding.signInButton.setText(R.string.continue_text);
                proceedWithLoginMethods(loginMethods);
            });
            return true;
        }

        return false;
    }

    /**
     * Called last in onCreate, so hiding the phone button and divider here wins over any earlier
     * visibility changes.
     */
    private final void hidePhoneOptionIfRequested() {
        // Check if we want to hide the phone login option
        if (getIntent().getBooleanExtra("HIDE_PHONE", false)) {
            Button usePhoneButton = binding.usePhoneButton;
            Intrinsics.checkNotNullExpressionValue(usePhoneButton, "binding.usePhoneButton");
            ViewExtensionsKt.setVisibleOrGone(usePhoneButton, false);

            DividerText dividerText = binding.orDivider;
            Intrinsics.checkNotNullExpressionValue(dividerText, "binding.orDivider");
            ViewExtensionsKt.setVisibleOrGone(dividerText, false);
        }
    }

    /**
     * Applies only when no business is being created and the account is a setup-org one. The
     * replaced click listener closes the screen, and like showExistingAccountIfNeeded it
     * disconnects the button from the RxView.clicks stream.
     */
    private final boolean showSetupOrgIfNeeded(LoginMethods loginMethods) {
        boolean isCreatingNewBusiness = getRegistrationManager().isCreatingBusiness();
        if (!isCreatingNewBusiness && loginMethods.isSetupOrg()) {
            setFormEnabled(false);
            binding.subtitle.setText(R.string.speak_to_admin);
            binding.welcomeTitle.setText(getString(R.string.cant_find_account));
            binding.signInButton.setEnabled(true);
            binding.signInButton.setText(getString(R.string.start_again));
            binding.signInButton.setOnClickListener(v -> finish());
            return true;
        }
        return false;
    }

    /**
     * With several options a Google button is added; when Google is the single option, sign-in
     * starts immediately with no button. Null methods show nothing.
     */
    private final void showGoogleOption(LoginMethods loginMethods) {
        if (loginMethods != null && loginMethods.hasGoogle()) {
            if (!loginMethods.isSingleOption()) {
                addGoogleButton();
            } else {
                signInWithGoogle();
            }
        }
    }

    /**
     * Same rule as Google, except that a single-option Microsoft 365 login also disables the
     * sign-in button before the auth service is loaded.
     */
    private final void showOffice365Option(LoginMethods loginMethods) {
        boolean showO365 = loginMethods != null && loginMethods.hasOffice();

        if (showO365) {
            if (!loginMethods.isSingleOption()) {
                addM365Button();
            } else {
                binding.signInButton.setEnabled(false);
                signInWithM365();
            }
        }
    }

    /**
     * A single-option SAML login disables the sign-in button and opens the SAML redirect at once;
     * otherwise a SAML button is added that captures these same methods.
     */
    private final void showSamlOption(LoginMethods loginMethods) {
        final boolean showSaml = loginMethods != null && loginMethods.hasSaml();

        if (showSaml) {
            if (!loginMethods.isSingleOption()) {
                addSamlButton(loginMethods);
            } else {
                binding.signInButton.setEnabled(false);
                signInWithSaml(loginMethods);
            }
        }
    }

    /**
     * areEqual treats a null isSingle as false. Example: single option true, or flag true, opens
     * the one-time-password screen with the phone number from the methods data, or null when data
     * or methods are absent. Otherwise the sign-in button is shown and its new listener opens that
     * screen with the typed identifier, replacing the RxView.clicks listener.
     */
    private final void showOtpOrSignIn(LoginMethods loginMethods, boolean flag) {
        setFormEnabled(false);
        Boolean isSingle = loginMethods != null ? loginMethods.isSingleOption() : null;
        if (Intrinsics.areEqual(isSingle, true) || flag) {
            OneTimePasswordActivity.IntentFactory intentFactory = OneTimePasswordActivity.factory;
            LoginMethods.LoginMethodsData data = loginMethods != null ? loginMethods.getData() : null;
            String phoneMobile = data != null ? data.getPhoneMobile() : null;
            Intent intent = intentFactory.createIntent(getContext(), phoneMobile);
            startActivity(intent);
            return;
        }

        Button signInButton = binding.signInButton;
        Intrinsics.checkNotNullExpressionValue(signInButton, "binding.signInButton");
        ViewExtensionsKt.setVisibleOrGone(signInButton, true);
        binding.signInButton.setOnClickListener(view -> {
            startActivity(OneTimePasswordActivity.factory.createIntent(getContext(), binding.emailInput.getEditableText()));
        });
    }

    /**
     * Each call creates a new relay, so enter presses feed only the most recently bound stream.
     * Empty identifiers are dropped. debounce emits only the last event after 200 ms of quiet:
     * three taps within 150 ms give one lookup, 200 ms after the last tap. debounce emits on a
     * background scheduler, so observeOn moves the identifier read back to the main thread.
     */
    private final void bindOtpSignIn() {
        signInKeyEvents = PublishRelay.create();
        LoginMethodsPresenter loginMethodsPresenter = getLoginMethodsPresenter();
        Button signInButton = binding.signInButton;
        Intrinsics.checkNotNullExpressionValue(signInButton, "binding.signInButton");
        loginMethodsPresenter.bindLoginCheckEvents(Observable.merge(RxView.clicks(signInButton), signInKeyEvents)
                .filter(o -> binding.emailInput.getEditableText().length() > 0)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(c -> LoginCheckUiEvent.FACTORY.forIdentifier(binding.emailInput.getEditableText())));
    }

    /**
     * Replaces the lookup stream's relay with a password stream. The enabled-check also gates
     * enter presses, so enter does nothing until the password watcher enables the button. The
     * login type is set when each event is mapped, just before the credentials are read.
     */
    private final void bindPasswordSignIn() {
        signInKeyEvents = PublishRelay.create();
        getLoginPresenter().bindEvents(
                Observable.merge(RxView.clicks(binding.signInButton), signInKeyEvents)
                        .filter(a -> binding.signInButton.isEnabled())
                        // Prevent multiple clicks for 200ms
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(c -> {
                            // Login method
                            getRegistrationManager().setLoginType("PASSWORD");
                            return new LoginUiEvent.BasicAuthUiEvent(binding.emailInput.getEditableText(), binding.passwordInput.getEditableText());
                        })
        );
    }

    /**
     * Removes every view from the provider list, including any SAML button, and drops the
     * references to the Google and Microsoft 365 buttons.
     */
    private final void clearProviderButtons() {
        binding.providerList.removeAllViews();
        googleButton = null;
        m365Button = null;
    }

    /**
     * Enabling resets the registration state and returns the form to the identifier lookup: it
     * rebinds the OTP stream and hides and clears the provider buttons. Disabling locks the email
     * field, switches the title to the login text and records a "password" screen view. Both paths
     * reset the email text colour.
     */
    private final void setFormEnabled(boolean enabled) {
        if (enabled) {
            getRegistrationManager().reset();
            binding.signInButton.setText(R.string.continue_text);
            binding.signInButton.setEnabled(true);
            bindOtpSignIn();
            setProviderListVisible(false);
            clearProviderButtons();
        }
        binding.emailInput.setEnabled(enabled);
        binding.emailInput.getEditText().setTextColor(ColorUtilsKt.getColorValue(this, R.color.text));
        String title = enabled ? getString(R.string.email_address) : getString(R.string.login);
        binding.welcomeTitle.setText(title);

        if (!enabled) {
            getDataManager().trackScreen("password", null, null, null, getRegistrationManager().getEmail());
        }
    }

    /**
     * -2 is WRAP_CONTENT for both dimensions. A flex basis of 100% puts each provider button on
     * its own row, growing to fill it, with a large bottom margin between rows.
     */
    private final FlexboxLayout.LayoutParams buildProviderButtonParams() {
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(-2, -2);
        int largePadding = ContextDimensionsKt.getSpacingLarge(this);
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, largePadding);
        layoutParams.setFlexBasisPercent(1.0f);
        layoutParams.setFlexGrow(1.0f);
        return layoutParams;
    }

    private final void setEmailLabel() {
        binding.welcomeTitle.setText(getString(R.string.email_address));
    }

    /**
     * Applies to the sign-in button and to whichever provider buttons currently exist.
     */
    private final void setButtonsEnabled(boolean enabled) {
        binding.signInButton.setEnabled(enabled);
        Button button = googleButton;
        if (button != null && button != null) {
            button.setEnabled(enabled);
        }

        Button button2 = m365Button;
        if (button2 != null && button2 != null) {
            button2.setEnabled(enabled);
        }

        Button button3 = samlButton;
        if (button3 != null && button3 != null) {
            button3.setEnabled(enabled);
        }
    }

    /**
     * Keeps the new button in samlButton so setButtonsEnabled can reach it; the click re-runs
     * signInWithSaml with the methods captured here.
     */
    private final void addSamlButton(LoginMethods loginMethods) {
        samlButton = new Button(this, null);
        Button button = samlButton;
        button.setButtonStyle(Button.ButtonStyle.SecondaryWithIcon);
        Button button2 = samlButton;
        button2.setText(R.string.saml);

        Button button3 = samlButton;
        Button.setIconWithDefaults(button3, R.drawable.ic_saml, null, 2, null);
        Button button4 = samlButton;
        button4.setLayoutParams(buildProviderButtonParams());

        binding.providerList.addView(samlButton);

        Button button5 = samlButton;
        button5.setOnClickListener(view -> signInWithSaml(loginMethods));

        setProviderListVisible(true);
    }

    /**
     * Shows the provider's login page in a web view fragment. A null url, from missing login
     * methods, is passed on unchanged.
     */
    private final void openOAuthFragment(String url, String title) {
        toggleSoftKeyboard(true);

        ConnectorWebViewAction webViewAction = new ConnectorWebViewAction(url, title);
        ConnectorWebViewFragment fragment = ConnectorWebViewFragment.Companion.create(webViewAction);
        String fragmentName = ConnectorWebViewFragment.TAG;
        Intrinsics.checkNotNullExpressionValue(fragmentName, "FRAGMENT_NAME");
        // Added over the login form in the content container, without going on the back stack.
        pushFragment(fragment, fragmentName, false, R.id.content_container);
    }

    /**
     * Disables every button before the page opens and records SAML as the login type for the login
     * that follows.
     */
    private final void signInWithSaml(LoginMethods loginMethods) {
        setButtonsEnabled(false);
        getRegistrationManager().setLoginType("SAML");
        String url = loginMethods != null ? loginMethods.getSamlRedirect() : null;
        String title = getString(R.string.login_with_saml);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.login_with_saml)");
        openOAuthFragment(url, title);
    }

    /**
     * Only asks for the Google auth service description; the service comes back through
     * showAuthService, which starts the account link.
     */
    private final void signInWithGoogle() {
        setButtonsEnabled(false);
        getAuthDescriptionPresenter().loadGoogleAuthService();
    }

    /**
     * As with Google, the service comes back through showAuthService, which opens the Microsoft
     * 365 redirect page.
     */
    private final void signInWithM365() {
        setButtonsEnabled(false);
        getAuthDescriptionPresenter().loadOffice365AuthService();
    }

    private final void addGoogleButton() {
        googleButton = new Button(this, null);
        Button button = this.googleButton;
        button.setButtonStyle(Button.ButtonStyle.SecondaryWithIcon);
        Button button2 = this.googleButton;
        button2.setText(R.string.google);
        Button button3 = this.googleButton;
        Button.setIconWithDefaults(button3, R.drawable.ic_google, null, 2, null);
        Button button4 = this.googleButton;
        button4.setOnClickListener(view -> signInWithGoogle());
        Button button5 = this.googleButton;
        button5.setLayoutParams(buildProviderButtonParams());

        setProviderListVisible(true);
        binding.providerList.addView(googleButton);
    }

    private final void addM365Button() {
        m365Button = new Button(this, null);
        Button button = this.m365Button;
        button.setButtonStyle(Button.ButtonStyle.SecondaryWithIcon);
        Button button2 = this.m365Button;
        Button.setIconWithDefaults(button2, R.drawable.ic_m365, null, 2, null);
        Button button3 = this.m365Button;
        button3.setText(R.string.m365);
        Button button4 = this.m365Button;
        button4.setLayoutParams(buildProviderButtonParams());
        binding.providerList.addView(m365Button);

        Button button5 = this.m365Button;
        button5.setOnClickListener(view -> signInWithM365());

        setProviderListVisible(true);
    }

    /**
     * Subscribes only when there is no watcher or the old one is disposed, so repeated calls never
     * stack subscriptions. The sign-in button is enabled only while the password is non-empty.
     */
    private final void observePasswordInput() {
        if (passwordDisposable == null ||
                passwordDisposable != null && passwordDisposable.isDisposed()) {
            Observable<CharSequence> textChanges = binding.passwordInput.textChanges();
            passwordDisposable = textChanges.subscribe(it -> binding.signInButton.setEnabled(it != null && it.length() > 0));
        }
    }

    /**
     * Leaving password mode clears the password and removes the watcher from the composite without
     * disposing it. Entering it syncs the button with the current password length, then makes sure
     * a watcher is live and tracked by the composite. Trace from showMethodsWithFlag: clear()
     * disposes the tracked watcher, observePasswordInput sees it disposed and subscribes again,
     * and add() tracks the new one.
     */
    private final void setPasswordMode(boolean usePassword) {
        if (!usePassword) {
            binding.passwordInput.setText(null);
            if (passwordDisposable != null) {
                disposables.delete(passwordDisposable);
            }
        } else {
            binding.signInButton.setEnabled(binding.passwordInput.getEditableText().length() > 0);
            observePasswordInput();
            if (passwordDisposable != null) {
                disposables.add(passwordDisposable);
            }

            binding.signInButton.setText(R.string.sign_in);
        }
        EditText editText = binding.passwordInput;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.passwordInput");
        ViewExtensionsKt.fadeVisibility(editText, usePassword);

        Button button = binding.forgotPassword;
        Intrinsics.checkNotNullExpressionValue(button, "binding.forgotPassword");
        ViewExtensionsKt.setVisibleOrGone(button, usePassword);

        DividerText dividerText = binding.orDivider;
        Intrinsics.checkNotNullExpressionValue(dividerText, "binding.orDivider");
        ViewExtensionsKt.setVisibleOrGone(dividerText, !usePassword);

        Button usePhoneButton = binding.usePhoneButton;
        Intrinsics.checkNotNullExpressionValue(usePhoneButton, "binding.usePhoneButton");
        ViewExtensionsKt.setVisibleOrGone(usePhoneButton, !usePassword);
    }

    /**
     * Only an exact match triggers this. Clearing the field fires another text change, with empty
     * text, which disables the sign-in button.
     */
    private final void checkDebugMenuCommand(CharSequence charSequence) {
        // Easter egg to show debug menu
        if (Intrinsics.areEqual("debugmenu", charSequence.toString())) {
            binding.emailInput.setText(null);
            showDebugDialog();
        }
    }

    /**
     * Hiding the list also removes its buttons, so showing it again needs fresh add calls.
     */
    private final void setProviderListVisible(boolean visible) {
        FlexboxLayout flexboxLayout = binding.providerList;
        Intrinsics.checkNotNullExpressionValue(flexboxLayout, "binding.providerList");
        ViewExtensionsKt.fadeVisibility(flexboxLayout, visible);

        if (!visible) {
            clearProviderButtons();
        } else {
            toggleSoftKeyboard(true);
        }
    }

    /**
     * When the dialog's callback runs, the methods presenter's onStart is called again.
     */
    private final void showDebugDialog() {
        DebugMenuDialog.FACTORY.create(() -> {
            getLoginMethodsPresenter().onStart();
            return Unit.INSTANCE;
        }).show(getSupportFragmentManager(), DebugMenuDialog.TAG);
    }

    /**
     * Resets the registration state, then relaunches this screen as a fresh task with the message
     * and no identifier. Several of the error callbacks below follow the same pattern.
     */
    @Override
    public void showGenericEmailUsed() {
        getRegistrationManager().reset();
        String message = getString(R.string.generic_email_used);
        startActivity(Companion.buildOtpErrorIntent(getApplicationContext(), message, null));
    }

    /**
     * Shows a fixed resource string as the email field error.
     */
    @Override
    public void showAccountCreated(String message) {
        binding.emailInput.setError(getString(R.string.error_registration_org_web_only));
    }

    /**
     * Only acts while a business is being created; it retitles the screen and hides the divider
     * and the phone option.
     */
    private final void applyCreateBusinessLayout() {
        if (getRegistrationManager().isCreatingBusiness()) {
            binding.welcomeTitle.setText(getString(R.string.title_create_business));
            binding.subtitle.setText(R.string.new_company_subtitle);
            // Remove from view
            DividerText dividerText = binding.orDivider;
            Intrinsics.checkNotNullExpressionValue(dividerText, "binding.orDivider");
            ViewExtensionsKt.setVisibleOrGone(dividerText, false);
            binding.signInButton.setText(R.string.get_started);
            Button button = binding.usePhoneButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.usePhoneButton");
            ViewExtensionsKt.setVisibleOrGone(button, false);
        }
    }

    /**
     * Clears any earlier email error, shows the field's loading state and disables sign-in for as
     * long as loading lasts.
     */
    @Override
    public void setLoading(boolean loading) {
        binding.emailInput.setError(null);
        binding.emailInput.setLoading(loading);
        binding.signInButton.setEnabled(!loading);
    }

    /**
     * Only logs a warning; the screen does not change.
     */
    @Override
    public void showInvalidAuthorizationCode() {
        Timber.w("Not used");
    }

    /**
     * Only the phone number is passed on to the confirm-number screen.
     */
    @Override
    public void showConfirmNumber(LoginMethods loginMethods, String phone) {
        Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");
        Intrinsics.checkNotNullParameter(phone, "phone");

        Intent intent = ConfirmNumberActivity.Companion.createIntentWithDefaults(ConfirmNumberActivity.Companion, getContext(), phone, null, 4, null);
        startActivity(intent);
    }

    /**
     * Relaunches with the disabled-account message and no identifier.
     */
    @Override
    public void showAccountDisabled() {
        getRegistrationManager().reset();
        String message = getString(R.string.user_disabled);
        startActivity(Companion.buildOtpErrorIntent(getContext(), message, null));
    }

    /**
     * The methods are stored after reset, so later steps can read them from the registration
     * manager. The setup-org screen takes precedence; otherwise registration opens with the email
     * from the methods data.
     */
    @Override
    public void showMethodsForEmail(LoginMethods loginMethods) {
        Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");
        getRegistrationManager().reset();
        getRegistrationManager().setLoginMethods(loginMethods);

        if (!showSetupOrgIfNeeded(loginMethods)) {
            startActivity(RegistrationActivity.createLoginMethodsIntent(getContext(), loginMethods.getData().getEmail()));
        }
    }

    /**
     * The setup-org screen takes precedence; otherwise the screen relaunches with the mobile
     * registration error.
     */
    @Override
    public void showEmailLogin(LoginMethods loginMethods) {
        Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");

        getRegistrationManager().reset();
        if (!showSetupOrgIfNeeded(loginMethods)) {
            String string = getString(R.string.mobile_registration_error);
            startActivity(Companion.buildOtpErrorIntent(getContext(), string, null));
        }
    }

    /**
     * Relaunches with an error message and no identifier.
     */
    @Override
    public void showLoginError() {
        getRegistrationManager().reset();
        String string = getString(R.string.organisation_disabled_error);
        startActivity(Companion.buildOtpErrorIntent(getApplicationContext(), string, null));
    }

    /**
     * Re-enables the buttons so the user can retry, and shows the message under the password
     * field.
     */
    @Override
    public void showOrganisationDisabled() {
        setButtonsEnabled(true);
        showPasswordError(R.string.organisation_disabled_error);
    }

    @Override
    public void showGenericError() {
        setButtonsEnabled(true);
        showPasswordError(R.string.something_went_wrong);
    }

    /**
     * Stops the loading state and opens the home screen on the home action, then asks the login
     * presenter to reload conversation data.
     */
    @Override
    public void showLoginSuccess() {
        binding.emailInput.setLoading(false);
        toggleSoftKeyboard(true);
        startActivity(getActivityNavigator().home().createIntent(this, new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_home), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null)));
        getLoginPresenter().reloadConversationData();
    }

    /**
     * The result returns through onActivityResult with the same request code.
     */
    @Override
    public void showSignInIntent(Intent signInIntent, int requestCode) {
        Intrinsics.checkNotNullParameter(signInIntent, "signInIntent");
        startActivityForResult(signInIntent, requestCode);
    }

    @Override
    public void showMissingFcmToken(String message) {
        setButtonsEnabled(true);
        showPasswordError(R.string.failed_to_get_fcm_token);
    }

    @Override
    public void showInvalidCredentials() {
        setButtonsEnabled(true);
        showPasswordError(R.string.limit_reached);
    }

    /**
     * Replaces this screen with registration; the zero animations make the switch instant.
     */
    @Override
    public void showProfileSetup(String identifier) {
        Intent intent = RegistrationActivity.createIntent(getContext(), identifier);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void showLoginForbidden() {
        getRegistrationManager().reset();
        String string = getString(R.string.login_methods_forbidden_unknown);
        startActivity(Companion.buildOtpErrorIntent(getApplicationContext(), string, null));
    }

    /**
     * Logs the failure and shows a long snackbar; the form stays as it was.
     */
    @Override
    public void showError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Timber.e(throwable, "Error");

        Snackbar snackbar = Snackbar.make(binding.container, R.string.unable_to_retrieve_login_primer, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * With hidden set, the debug label fades out; otherwise it shows the formatted name and
     * reopens the debug dialog on tap.
     */
    @Override
    public void showDebugUrl(String name, boolean hidden) {
        Intrinsics.checkNotNullParameter(name, "name");
        binding.emailInput.setText(null);
        Button button = binding.debugText;
        Intrinsics.checkNotNullExpressionValue(button, "binding.debugText");
        ViewExtensionsKt.fadeVisibility(button, !hidden);
        binding.debugText.setOnClickListener(view -> showDebugDialog());

        binding.debugText.setText(getString(R.string.debug_mode, name));
    }

    /**
     * Re-enables the buttons and shows the unauthorized message under the password field.
     */
    @Override
    public void showPasswordError() {
        setButtonsEnabled(true);
        showPasswordError(R.string.login_unauthorized);
    }

    /**
     * 0 is VISIBLE and 8 is GONE, so forgot-password shows only when a password method exists.
     * Example: flag false, methods with OTP and Google, not single: showOtpOrSignIn rebinds the
     * button to the OTP screen, then a Google button is added. Password only, no OTP: password
     * mode starts and returns before any provider button. No OTP and no password, flag false:
     * falls through to the provider buttons. Null methods with flag true: the OTP screen opens
     * with a null phone.
     */
    @Override
    public void showMethodsWithFlag(LoginMethods loginMethods, boolean flag) {
        getRegistrationManager().setLoginMethods(loginMethods);
        getRegistrationManager().setFlag(flag);
        binding.forgotPassword.setVisibility((loginMethods != null && loginMethods.hasPassword()) ? 0 : 8);

        if (showExistingAccountIfNeeded(loginMethods)) {
            return;
        }

        if (loginMethods != null && loginMethods.isWaitingList()) {
            startActivity(RegistrationActivity.createWaitingListIntent(getContext(), binding.emailInput.getEditableText()));
            return;
        }

        boolean otpEnabled = loginMethods != null && loginMethods.hasOtp();
        if (!otpEnabled && !flag) {
            boolean hasPassword = loginMethods != null && loginMethods.hasPassword();
            if (hasPassword) {
                disposables.clear();
                setPasswordMode(true);
                setFormEnabled(false);
                bindPasswordSignIn();
                return;
            }
        } else {
            showOtpOrSignIn(loginMethods, flag);
        }

        if (!flag) {
            Button button = binding.usePhoneButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.usePhoneButton");
            ViewExtensionsKt.setVisibleOrGone(button, false);

            clearProviderButtons();
            showGoogleOption(loginMethods);
            showOffice365Option(loginMethods);
            showSamlOption(loginMethods);
        }
    }

    /**
     * Private overload: puts the message on the password field, not the email field.
     */
    private final void showPasswordError(int id) {
        binding.passwordInput.setError(getString(id));
    }

    /**
     * A non-null resource id wins over the plain message; either way, loading stops first.
     */
    @Override
    public void showPasswordError(String message, Integer messageRes) {
        binding.emailInput.setLoading(false);

        if (messageRes != null) {
            binding.emailInput.setError(getString(messageRes));
        } else {
            binding.emailInput.setError(message);
        }
    }

    /**
     * Passes the identifier typed at click time to the forgot-password screen.
     */
    private final void bindForgotPasswordButton() {
        binding.forgotPassword.setOnClickListener(v -> startActivity(
                ForgotPasswordActivity.Companion.createIntent(getContext(), binding.emailInput.getEditableText())));
    }

    /**
     * subscribeEmailChanges clears the composite, so it runs before anything else is added to it.
     * The password watcher started here stays outside the composite until password mode adds it.
     */
    private final void setupScreen() {
        clearProviderButtons();

        subscribeEmailChanges();
        bindOtpSignIn();
        observePasswordInput();
        setEmailLabel();
        binding.signInButton.setText(R.string.continue_text);

        checkFirebaseTestLab();

        bindForgotPasswordButton();
        bindUsePhoneButton();
    }

    /**
     * A missing setting means a normal device, and the check stops there. When the value is
     * "true", the methods presenter is stopped, the field is cleared and a fixed Crashlytics user
     * id is set. Errors and completion are only logged.
     */
    @SuppressLint("CheckResult")
    private final void checkFirebaseTestLab() {
        String key = "firebase.test.lab";
        ContentResolver contentResolver = getContext().getContentResolver();
        String value = Settings.System.getString(contentResolver, key);
        if (value == null) {
            return;
        }

        SubscribersKt.subscribeBy(Observable.defer(() -> {
            Intrinsics.checkNotNullParameter(value, "$mode");
            return Observable.just(value);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                (error) -> {
                    Intrinsics.checkNotNullParameter(error, "error");
                    Timber.e(error, "Error checking preLaunchReport mode");
                    return Unit.INSTANCE;
                }, () -> {
                    Timber.i("Checked for preLaunchReport mode");
                    return Unit.INSTANCE;
                },
                (testLabSetting) -> {
                    Intrinsics.checkNotNullParameter(testLabSetting, "testLabSetting");
                    if (Intrinsics.areEqual("true", testLabSetting)) {
                        getLoginMethodsPresenter().onStop();
                        binding.emailInput.setText(null);
                        FirebaseCrashlytics.getInstance().setUserId("FIREBASE_TEST_LAB_USER");
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Opens the confirm-number screen with no phone number, whatever has been typed.
     */
    private final void bindUsePhoneButton() {
        binding.usePhoneButton.setOnClickListener(view -> startActivity(ConfirmNumberActivity.Companion.createIntentWithDefaults(ConfirmNumberActivity.Companion, this, null, null, 6, null)));
    }

    /**
     * clear() disposes every tracked subscription, including a password watcher already added,
     * before the new email subscription is tracked.
     */
    private final void subscribeEmailChanges() {
        disposables.clear();
        Disposable disposable = binding.emailInput.textChanges()
                .subscribe(it -> onEmailChanged(it));

        disposables.add(disposable);
    }

    /**
     * Shows the mismatch under the email field and re-enables the buttons so another account can
     * be tried.
     */
    @Override
    public void showEmailMismatch() {
        Timber.e("Incorrect account used");
        setEmailError(getString(R.string.email_doesnt_match));
        setButtonsEnabled(true);
    }

    /**
     * The activity is passed in as the launcher for the Google account link flow.
     */
    private final void launchGoogleAuth() {
        getGoogleAuthPresenter().startTokenAccountLink(this);
    }

    /**
     * Buttons are re-enabled before launching. A service that is neither Google nor Microsoft 365
     * raises an exception; sneakyThrow rethrows it unchecked, so it reaches whoever called
     * showAuthService.
     */
    private final void handleLaunchResult(AddConnectionEvent connectionEvent) {
        try {
            setButtonsEnabled(true);
            if (connectionEvent.getService().isGoogle()) {
                launchGoogleAuth();
            } else {
                if (!connectionEvent.getService().isOffice365()) {
                    throw new Exception("Unable to launch. " + connectionEvent);
                }
                launchOffice365();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void showAuthService(LinkedAccountService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        handleLaunchResult(new AddConnectionEvent(service));
    }

    /**
     * The GOOGLE login type is recorded even when the token is null, and in that case nothing else
     * happens. Otherwise a single token-login event is bound together with the typed identifier.
     */
    @Override
    public void onAccountLinked(AccessToken accessToken, String identifier) {
        getRegistrationManager().setLoginType("GOOGLE");
        if (accessToken == null) {
            Timber.e("Access token null, somehow went via the account linking flow");
            return;
        }

        getLoginPresenter().bindEvents(Observable.just(new LoginUiEvent.AccessTokenLoginUiEvent(binding.emailInput.getEditableText(), accessToken)));
    }

    /**
     * Re-enables the buttons so the user can try another method after the failure.
     */
    @Override
    public void onLinkError(Throwable error) {
        Timber.e(error, "Error linking account");
        Snackbar.make(binding.container, R.string.error_linking_account, Snackbar.LENGTH_LONG).show();
        setButtonsEnabled(true);
    }

    /**
     * Shows the Google sign-in error and re-enables the buttons.
     */
    @Override
    public void showLinkFailure() {
        Timber.e("Error adding account");
        Snackbar.make(binding.container, R.string.google_signin_error, Snackbar.LENGTH_LONG).show();
        setButtonsEnabled(true);
    }

    /**
     * Buttons are disabled when loading starts, but ending the load does not re-enable them; later
     * callbacks do that.
     */
    @Override
    public void setLoading2(boolean loading) {
        binding.emailInput.setLoading(loading);
        if (loading) {
            setButtonsEnabled(false);
        }
    }

    /**
     * Reads the methods stored by showMethodsWithFlag; when none are stored the url is null.
     */
    private final void launchOffice365() {
        getRegistrationManager().setLoginType("OFFICE365");
        LoginMethods loginMethods = getRegistrationManager().getLoginMethods();
        String url = loginMethods != null ? loginMethods.getOfficeRedirect() : null;
        String title = getString(R.string.login_with_m365);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.login_with_m365)");
        openOAuthFragment(url, title);
    }

    private final void setEmailError(String message) {
        binding.emailInput.setError(message);
    }

    /**
     * 66 is KeyEvent.KEYCODE_ENTER. Each press delivers both a down and an up event, so the relay
     * gets two values and the 200 ms debounce collapses them into one. Enter is consumed even when
     * no relay is bound, so it never reaches the focused view.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        if (keyEvent.getKeyCode() == 66) {
            PublishRelay<Integer> keyEvents = signInKeyEvents;
            if (keyEvents != null) {
                keyEvents.accept(keyEvent.getKeyCode());
            }
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Only Google sign-in request codes are handled, and the identifier typed now is passed along
     * with the sign-in task.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (getGoogleAuthPresenter().isGoogleSignInRequest(requestCode)) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(data)");
            getGoogleAuthPresenter().handleSignInResultWithEmail(task, requestCode, binding.emailInput.getEditableText());
        }
    }

    /**
     * The binding is set before any view access, and presenters are attached before setupScreen
     * binds streams to them and before the lookup starts. Error extras are applied after
     * setupScreen: setText fires onEmailChanged, and the following setEnabled then overrides the
     * isEmail result with a non-empty check. hidePhoneOptionIfRequested runs last so its hiding
     * wins.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LoginActivityBinding inflated = LoginActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        setBinding(inflated);
        setContentView(binding.getRoot());
        showStatusBarTint();

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        String brand = ApplicationContextKt.asBuildConfigApplication(applicationContext).getBrandName();
        binding.subtitle.setText(getString(R.string.email_login_subtitle, brand));

        getGoogleAuthPresenter().attachView(this);
        getLoginPresenter().attachView(this);
        getLoginMethodsPresenter().attachView(this);

        getRegistrationManager().reset();
        getAuthDescriptionPresenter().attachView(this);

        setupScreen();
        getLoginMethodsPresenter().onStart();

        String errorMessage = getIntent().getStringExtra("one_time_password_error");
        applyCreateBusinessLayout();
        if (errorMessage != null && errorMessage.length() > 0) {
            setEmailError(errorMessage);
            String identifier = getIntent().getStringExtra("one_time_password_identifier");
            binding.emailInput.setText(identifier);
            binding.signInButton.setEnabled(identifier != null && identifier.length() > 0);
        }

        getDataManager().trackScreen("login", null, null, null, getRegistrationManager().getEmail());

        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.emailInput.requestFocus();

        attachAnalytics();
        hidePhoneOptionIfRequested();
    }

    /**
     * The password watcher is disposed separately because it may never have been added to the
     * composite. Presenters are detached before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        disposables.dispose();

        if (passwordDisposable != null) {
            passwordDisposable.dispose();
        }

        getLoginPresenter().detachView();
        getLoginMethodsPresenter().detachView();
        getGoogleAuthPresenter().detachView();
        getAuthDescriptionPresenter().detachView();
        super.onDestroy();
    }

    public final void setBinding(LoginActivityBinding loginActivityBinding) {
        Intrinsics.checkNotNullParameter(loginActivityBinding, "<set-?>");
        binding = loginActivityBinding;
    }

    public void attachAnalytics() {
        ScreenTrackable.DefaultImpls.trackScreenView(this);
    }

    @Override
    public Map<String, Object> getTrackingProperties() {
        return ScreenTrackable.DefaultImpls.getTrackingProperties(this);
    }

    @Override
    public String getScreenName() {
        return tag;
    }

    /**
     * Throws when accessed before onCreate sets the binding; the trailing return is never reached.
     * The getters below follow the same rule.
     */
    public final LoginActivityBinding getBinding() {
        LoginActivityBinding loginActivityBinding = binding;
        if (loginActivityBinding != null) {
            return loginActivityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final Context getContext() {
        Context context2 = context;
        if (context2 != null) {
            return context2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final AuthDescriptionPresenter getAuthDescriptionPresenter() {
        AuthDescriptionPresenter localPresenter = authDescriptionPresenter;
        if (localPresenter != null) {
            return localPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authDescriptionPresenter");
        return null;
    }

    public final GoogleAccountLinkPresenter getGoogleAuthPresenter() {
        GoogleAccountLinkPresenter googleAccountLinkPresenter = googleAuthPresenter;
        if (googleAccountLinkPresenter != null) {
            return googleAccountLinkPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("googleAuthPresenter");
        return null;
    }

    public final LoginMethodsPresenter getLoginMethodsPresenter() {
        LoginMethodsPresenter loginMethodsPresenter2 = loginMethodsPresenter;
        if (loginMethodsPresenter2 != null) {
            return loginMethodsPresenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginMethodsPresenter");
        return null;
    }

    public final RegisterLoginPresenter getLoginPresenter() {
        RegisterLoginPresenter registerLoginPresenter = loginPresenter;
        if (registerLoginPresenter != null) {
            return registerLoginPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginPresenter");
        return null;
    }

    public final RegistrationManager getRegistrationManager() {
        RegistrationManager registrationManager2 = registrationManager;
        if (registrationManager2 != null) {
            return registrationManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registrationManager");
        return null;
    }

    @Override
    public SyncManager getDataManager() {
        SyncManager syncManager = dataManager;
        if (syncManager != null) {
            return syncManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the checked exception propagates unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(t)", which
        // satisfies the compiler.
        throw (T) thrown;
    }
}
