/*
 * Drives the screen where the user enters a one-time code sent by email or SMS. On creation it
 * attaches three presenters and wires the code input so each completed code becomes a basic-auth
 * login event. It then reads the launching intent to show an email prompt or an SMS prompt, or to
 * run a login check on a link's email parameter. Presenter callbacks come back through the view
 * interfaces and update the code field and loading overlay, or start the login, registration or
 * home screen. An SMS receiver registered between onStart and onStop fills the code in
 * automatically.
 */
package com.welleno.android.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.ui.Button;
import com.welleno.android.ui.registration.RegistrationActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import analytics.RegistrationTracker;
import app.binding.ActivityOneTimePasswordBinding;
import app.login.event.LoginCheckUiEvent;
import app.login.event.LoginUiEvent;
import launcher.HomeIntentContract;
import logging.Logger;
import app.sms.SmsRetrieverHost;
import app.sms.SmsRetrieverReceiver;
import app.sync.RegistrationManager;
import app.sync.SyncManager;
import app.ui.shared.ScreenTrackable;
import app.util.CharSequenceUtilsKt;
import app.tint.ViewExtensionsKt;

/**
 * One object serves as the view for all three presenters, so each presenter's callbacks land on
 * the same binding and share identifier and sentToEmail.
 */
public final class OneTimePasswordActivity extends OneTimePasswordHiltBase implements MagicLinkView, LoginView, LoginMethodsView, SmsRetrieverHost, SmsRetrieverReceiver.SmsListener, ScreenTrackable {

    /**
     * Also returned as the screen name for tracking.
     */
    private final String tag = "OneTimePasswordActivity";
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ActivityOneTimePasswordBinding binding;

    /**
     * The only IntentFactory instance, reachable because the factory's private constructor is
     * visible to its enclosing class.
     */
    public static final IntentFactory factory = new IntentFactory();

    public RegisterLoginPresenter loginPresenter;
    public LoginMethodsPresenter loginMethodsPresenter;
    public MagicLinkPresenter passwordPresenter;
    public RegistrationManager registrationManager;
    public SyncManager dataManager;

    /**
     * Starts true and is set false only by showSmsPrompt. Nothing sets it back, so once an SMS
     * prompt is shown, error and resend messages use the text variants for the rest of the
     * activity's life.
     */
    private boolean sentToEmail = true;
    /**
     * Set only by showEmail and showSmsPrompt, and read when a code completes and when resend is
     * tapped.
     */
    private String identifier;
    /**
     * Constructed with this activity as its listener, which onDestroy clears so late callbacks do
     * not reach a destroyed screen.
     */
    private final SmsRetrieverReceiver smsReceiver = new SmsRetrieverReceiver(this);

    public final LoginMethodsPresenter getLoginMethodsPresenter() {
        return this.loginMethodsPresenter;
    }

    public final RegisterLoginPresenter getLoginPresenter() {
        return this.loginPresenter;
    }

    public final MagicLinkPresenter getPasswordPresenter() {
        return this.passwordPresenter;
    }

    public final RegistrationManager getRegistrationManager() {
        return this.registrationManager;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    public final void setupResendButton() {
        Button resend = this.binding.resend;
        String prompt = this.getString(R.string.didnt_receive_code);
        String action = this.getString(R.string.send_again);
        Button.setLabelAndActionWithDefaults(resend, prompt, action, 0, 0, 12, null);
        // The identifier is read at click time, not at setup, so a prompt shown later is still the
        // one resent to. A tap before any prompt is shown does nothing.
        this.binding.resend.setOnClickListener(view -> {
            String identifier = this.identifier;
            if (identifier != null) {
                this.getPasswordPresenter().requestMagicLink(identifier);
            }
        });
    }

    private final void initTextChanges() {
        RegisterLoginPresenter loginPresenter = this.getLoginPresenter();
        Observable<String> codeCompleteRelay = this.binding.codeInputText.getCodeCompleteRelay();
        // Each completed code is paired with the current identifier. requireNonNull throws if a
        // code completes before showEmail or showSmsPrompt has run, for example on the link path
        // before a prompt is shown.
        Observable<LoginUiEvent> events = codeCompleteRelay
            .doOnNext(code -> Logger.AppLog.debug("One-time code entered"))
            .map(password -> new LoginUiEvent.BasicAuthUiEvent(Objects.requireNonNull(this.identifier), password));
        // Handing the stream to the presenter is what turns code entry into a login attempt.
        // Without this bind, a full code would do nothing.
        loginPresenter.bindEvents(events);
    }

    private final void handleIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            String customIdentifier = intent.getStringExtra("one_time_password_identifier");
            // Read as a nullable Boolean so a missing extra, as with createIntent, counts as null
            // rather than false and falls through to the identifier branch.
            Boolean phoneNumberSent = (Boolean) intent.getSerializableExtra("one_time_password_is_sent_to_phone");
            // Only an explicit false together with an import email takes this branch. The import
            // email is shown and any identifier extra is ignored.
            if (phoneNumberSent != null && !phoneNumberSent && this.getRegistrationManager().getImportEmail() != null) {
                this.showEmail(this.getRegistrationManager().getImportEmail());
            } else if (!TextUtils.isEmpty(customIdentifier)) {
                this.getRegistrationManager().setLoginType("OTP");
                this.handleIdentifier(customIdentifier);
            } else if (intent.getData() != null) {
                Uri data = intent.getData();
                String email = data != null ? data.getQueryParameter("email") : null;
                if (email != null) {
                    // The presenter's answer arrives in callbacks such as showMethodsWithFlag,
                    // which continues by handling the same link.
                    this.getLoginMethodsPresenter().bindLoginCheckEvents(Observable.just(LoginCheckUiEvent.FACTORY.forEmail(email)));
                }
            } else {
                // With no identifier, link or phone flag, the data manager's current email is used
                // as the identifier.
                this.getRegistrationManager().setLoginType("OTP");
                this.handleIdentifier(this.getDataManager().getCurrentEmail());
            }
        } else {
            Logger.AppLog.error("Error getting intent");
        }

    }

    private final void handleIdentifier(String identifier) {
        // Anything that isEmail rejects, such as a phone number, gets the SMS prompt and sets
        // sentToEmail to false.
        if (CharSequenceUtilsKt.isEmail(identifier)) {
            this.showEmail(identifier);
        } else {
            this.showSmsPrompt(identifier);
        }

    }

    private final void setupViews() {
        this.binding.toolbar.setNavigationOnClickListener(view -> this.finish());

        // Binding the code stream before handleIntent means the presenter is already listening if
        // the intent path leads to a code being filled in.
        this.initTextChanges();
        this.handleIntent();
        this.binding.codeInputText.requestFocus();
        this.toggleSoftKeyboard(false);
        this.setupResendButton();
    }

    public void restartSmsRetriever() {
        // In the shown code this is called only from onTimeout, so each timeout starts a fresh
        // retrieval window.
        SmsRetrieverHost.SmsRetrieverHelper.startSmsRetriever(this);
    }

    public void initAnalytics() {
        ScreenTrackable.DefaultImpls.trackScreenView(this);
    }

    @Override
    public void onCodeReceived(String code) {
        // An SMS-delivered code goes through the same input as typed digits, so it reaches the
        // login stream the same way.
        this.binding.codeInputText.setCode(code);
    }

    @Override
    public void onTimeout() {
        Logger.AppLog.debug("SMS timeout occurred, restarting");
        this.restartSmsRetriever();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityOneTimePasswordBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.showStatusBarTint();
        // All three presenters are attached before setupViews, because handleIntent may trigger a
        // login check whose callbacks need an attached view.
        this.getLoginPresenter().attachView(this);
        this.getLoginMethodsPresenter().attachView(this);
        this.getPasswordPresenter().attachView(this);
        this.setupViews();
        // Records a "verify" registration event once per creation, including recreations such as
        // rotation.
        RegistrationTracker.DefaultImpls.trackEvent$default(this.getDataManager(), "verify", null, null, null, null, 16, null);
        this.initAnalytics();
    }

    @Override
    protected void onDestroy() {
        this.getLoginPresenter().detachView();
        this.getPasswordPresenter().detachView();
        this.getLoginMethodsPresenter().detachView();
        this.disposables.dispose();
        this.smsReceiver.setListener(null);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Exported because the SMS Retriever broadcast comes from Google Play services, not from
        // this app. The permission limits delivery to senders holding it.
        ContextCompat.registerReceiver(this, this.smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so both calls must stay
        // in these matching lifecycle methods.
        this.unregisterReceiver(this.smsReceiver);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void setLoading(boolean showLoading) {
        RelativeLayout waiting = this.binding.waiting;
        ViewExtensionsKt.setVisibleOrGone(waiting, showLoading);
    }

    private final void showIncorrectCodeError() {
        this.binding.codeInputText.setErrorMessage(this.getString(this.sentToEmail ? R.string.incorrect_code_email : R.string.incorrect_code_text));
    }

    @Override
    public void setLoading2(boolean isLoading) {
        RelativeLayout waiting = this.binding.waiting;
        ViewExtensionsKt.setVisibleOrGone(waiting, isLoading);
        this.binding.codeInputText.setErrorVisibility(false);
        this.toggleSoftKeyboard(true);
    }

    @Override
    public void showMissingFcmToken(String traceId) {
        String error = this.getString(R.string.failed_to_get_fcm_token);
        this.navigateToLoginWithError(error, traceId);
    }

    @Override
    public void showLinkError(String error, String traceId) {
        this.navigateToLoginWithError(error, traceId);
    }

    @Override
    public void showMethodsForEmail(LoginMethods loginMethods, String phone) {
        // The registration state is cleared before the new login methods are stored, so nothing
        // from this attempt carries over to the login screen.
        this.getRegistrationManager().clear();
        this.getRegistrationManager().setLoginMethods(loginMethods);
        this.startActivity(LoginActivity.Companion.createIntent(this.getApplicationContext(), this.getString(R.string.mobile_registration_error), phone));
    }

    @Override
    public void showMethodsWithFlag(LoginMethods loginMethods, boolean isSupportUser) {
        this.getRegistrationManager().setLoginMethods(loginMethods);
        this.getRegistrationManager().setSupportUser(isSupportUser);
        // Continues the link path from handleIntent: the original link is given to the password
        // presenter once login methods are known.
        String dataString = this.getIntent().getDataString();
        this.getPasswordPresenter().handleLink(dataString);
    }

    @Override
    public void showGenericEmailUsed() {
        this.getRegistrationManager().clear();
        // These LoginActivity launches do not call finish, so this screen stays on the back stack
        // beneath the login screen.
        this.startActivity(LoginActivity.Companion.createIntent(this.getApplicationContext(), this.getString(R.string.generic_email_used), null));
    }

    @Override
    public void showAccountDisabled() {
        this.getRegistrationManager().clear();
        this.startActivity(LoginActivity.Companion.createIntent(this.getApplicationContext(), this.getString(R.string.user_disabled), null));
    }

    @Override
    public void showLoginForbidden() {
        this.getRegistrationManager().clear();
        this.startActivity(LoginActivity.Companion.createIntent(this.getApplicationContext(), this.getString(R.string.login_methods_forbidden_unknown), null));
    }

    @Override
    public void showEmailError() {
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(this.binding.coordinator, R.string.error_resending_code, -1).show();
    }

    @Override
    public void showLoginSuccess() {
        RelativeLayout waiting = this.binding.waiting;
        ViewExtensionsKt.setVisibleOrGone(waiting, false);
        this.toggleSoftKeyboard(true);
        // The mask 131070 leaves every home argument except the start destination at its default
        this.startActivity(this.getActivityNavigator().getHomeContract().createIntent(this, new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_home), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null)));
        // Reloading runs after the home activity has been started.
        this.getLoginPresenter().reloadConversationData();
    }

    @Override
    public void showLoginError() {
        this.getRegistrationManager().clear();
        this.startActivity(LoginActivity.Companion.createIntent(this.getApplicationContext(), this.getString(R.string.organisation_disabled_error), null));
    }

    @Override
    public void showOrganisationDisabled() {
        // Unlike the error methods below, the loading overlay is left as it is here.
        this.binding.codeInputText.setErrorMessage(R.string.organisation_disabled_error);
        this.binding.codeInputText.setErrorVisibility(true);
    }

    @Override
    public void showPasswordError() {
        this.showIncorrectCodeError();
        this.binding.codeInputText.setErrorVisibility(true);
        RelativeLayout waiting = this.binding.waiting;
        ViewExtensionsKt.setVisibleOrGone(waiting, false);
    }

    @Override
    public void showInvalidCredentials() {
        this.binding.codeInputText.setErrorMessage(R.string.limit_reached_non_password);
        this.binding.codeInputText.setErrorVisibility(true);
        RelativeLayout waiting = this.binding.waiting;
        ViewExtensionsKt.setVisibleOrGone(waiting, false);
    }

    @Override
    public void showInvalidAuthorizationCode() {
    }

    @Override
    public void showEmailSent() {
        // For example, after showSmsPrompt has run, sentToEmail is false, so the phone variant is
        // shown.
        int message = this.sentToEmail ? R.string.code_resent_email : R.string.code_resent_phone;
        Snackbar.make(this.binding.coordinator, message, -1).show();
    }

    @Override
    public void showDebugUrl(String name, boolean isProd) {
        Logger.AppLog.debug("debug mode: " + name + ", isProd: " + isProd);
    }

    @Override
    public void showEmail(String email) {
        this.identifier = email;
        this.binding.title.setText(R.string.check_your_email);
        if (this.getRegistrationManager().getImportEmail() != null) {
            this.binding.subtitle.setText(R.string.import_code_text_message);
        } else {
            TextView subtitle = this.binding.subtitle;
            String format = this.getString(R.string.email_has_been_sent);
            // String.valueOf turns a null email into the text "null" instead of throwing. The
            // email is inserted unwrapped, while the SMS prompt wraps the number in bold tags.
            Object[] args = new Object[]{String.valueOf(email)};
            String text = String.format(format, Arrays.copyOf(args, args.length));
            subtitle.setText(Html.fromHtml(text));
        }

    }

    public void showSmsPrompt(String number) {
        this.identifier = number;
        this.sentToEmail = false;
        this.binding.title.setText(R.string.check_your_sms);
        if (this.getRegistrationManager().getImportEmail() != null) {
            this.binding.subtitle.setText(R.string.import_code_text_message);
        } else {
            TextView subtitle = this.binding.subtitle;
            String format = this.getString(R.string.sms_otp);
            Object[] args = new Object[]{"<b>" + this.identifier + "</b>"};
            String text = String.format(format, Arrays.copyOf(args, args.length));
            subtitle.setText(Html.fromHtml(text));
        }

    }

    @Override
    public void onLoginMethodsFailed(String errorMessage, Integer statusCode) {
        RelativeLayout waiting = this.binding.waiting;
        ViewExtensionsKt.setVisibleOrGone(waiting, false);
    }

    @Override
    public void showPhoneLogin(LoginMethods loginMethods) {
        this.getRegistrationManager().clear();
        this.getRegistrationManager().setLoginMethods(loginMethods);
        // getData() is dereferenced without a null check, so loginMethods must carry data here and
        // in showEmailLogin.
        this.startActivity(RegistrationActivity.createLoginMethodsIntent(this.getApplicationContext(), loginMethods.getData().getEmail()));
    }

    @Override
    public void showAccountCreated(String email) {
        this.startActivity(RegistrationActivity.createIntent(this.getApplicationContext(), email));
        // finish followed by overridePendingTransition(0, 0) replaces this screen with
        // registration without a transition animation. showProfileSetup does the same.
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void showEmailLogin(LoginMethods loginMethods) {
        this.getRegistrationManager().clear();
        this.getRegistrationManager().setLoginMethods(loginMethods);
        this.startActivity(LoginActivity.Companion.createIntent(this.getApplicationContext(), this.getString(R.string.mobile_registration_error), loginMethods.getData().getPhoneMobile()));
    }

    @Override
    public void showGenericError() {
        this.binding.codeInputText.setErrorMessage(R.string.something_went_wrong);
        this.binding.codeInputText.setErrorVisibility(true);
        RelativeLayout waiting = this.binding.waiting;
        ViewExtensionsKt.setVisibleOrGone(waiting, false);
    }

    @Override
    public void showProfileSetup(String displayName) {
        this.startActivity(RegistrationActivity.createIntent(this.getApplicationContext(), displayName));
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void showToken(String token) {
        RelativeLayout waiting = this.binding.waiting;
        // The overlay is shown before the code is set, so the screen reads as busy while that code
        // is processed.
        ViewExtensionsKt.setVisibleOrGone(waiting, true);
        this.binding.codeInputText.setCode(token);
    }

    private final void navigateToLoginWithError(String error, String traceId) {
        // The code field is marked as wrong before LoginActivity is started, and the screen
        // finishes so the back button does not return to it. traceId goes in the same createIntent
        // slot that showMethodsForEmail uses for a phone.
        this.showIncorrectCodeError();
        this.binding.codeInputText.setErrorVisibility(true);
        this.startActivity(LoginActivity.Companion.createIntent(this.getApplicationContext(), error, traceId));
        this.finish();
    }

    @Override
    public Map<String, Object> getTrackingProperties() {
        return ScreenTrackable.DefaultImpls.getTrackingProperties(this);
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    /**
     * Equivalent to factory.createIntent. The intent carries only the identifier extra, so
     * handleIntent takes the identifier branch when that extra is non-empty.
     */
    public static final Intent newIntent(Context applicationContext, String customIdentifier) {
        return factory.createIntent(applicationContext, customIdentifier);
    }

    public OneTimePasswordActivity() {
    }

    public static final class IntentFactory {

        private IntentFactory() {
        }

        public final Intent createIntent(Context applicationContext, String customIdentifier) {
            Intent intent = new Intent(applicationContext, OneTimePasswordActivity.class);
            intent.putExtra("one_time_password_identifier", customIdentifier);
            return intent;
        }

        /**
         * A sentToPhoneNumber of false combined with an import email makes the screen show the
         * import email instead of the identifier.
         */
        public final Intent createIntentForPhone(Context applicationContext, String customIdentifier, Boolean sentToPhoneNumber) {
            Intent intent = new Intent(applicationContext, OneTimePasswordActivity.class);
            intent.putExtra("one_time_password_identifier", customIdentifier);
            intent.putExtra("one_time_password_is_sent_to_phone", sentToPhoneNumber);
            return intent;
        }

        public final Intent createWithExistingIntent(Context applicationContext, Intent existingIntent) {
            // Only the data URI is copied. The existing intent's extras are dropped, so
            // handleIntent takes the link branch and runs a login check on the link's email
            // parameter.
            return new Intent(applicationContext, OneTimePasswordActivity.class).setData(existingIntent.getData());
        }
    }
}
