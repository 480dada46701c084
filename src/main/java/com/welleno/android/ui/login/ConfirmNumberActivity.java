/*
 * Screen where the user enters a mobile number with a country code so the presenter can look up
 * the login methods for it. Sign-in clicks and Enter key presses merge into one debounced stream.
 * That stream is mapped to a LoginCheckUiEvent built from the formatted number and is handed to
 * the presenter, which answers through the LoginMethodsView callbacks. Failure callbacks reset
 * registration state, show an error on the number field and re-enable sign-in. The success
 * callback stores the methods and may open the one-time-password screen. The country comes from a
 * picker fragment through a relay into selectedCountry, and all subscriptions are cleared on
 * destroy.
 */
package com.welleno.android.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.binding.ConfirmNumberBinding;
import app.login.event.LoginCheckUiEvent;
import app.sms.PhoneHintHost;
import app.sms.SmsRetrieverHost;
import app.sync.SyncManager;
import app.sync.RegistrationManager;
import app.tint.ViewExtensionsKt;
import app.ui.shared.ScreenTrackable;
import app.util.ApplicationContextKt;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.widget.DividerText;

import countrycode.CountryCodeFragment;
import countrycode.CountryCodeItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxrelay2.PublishRelay;

public final class ConfirmNumberActivity extends ConfirmNumberHiltBase
    implements LoginMethodsView, SmsRetrieverHost, PhoneHintHost, ScreenTrackable {

  public static final Companion Companion = new Companion(null);

  @Inject public RegistrationManager registrationManager;
  @Inject public LoginMethodsPresenter loginMethodsPresenter;
  @Inject public SyncManager dataManager;

  /**
   * Also returned as the screen name for tracking.
   */
  private final String tag = "ConfirmNumberActivity";
  private final CompositeDisposable disposables = new CompositeDisposable();

  private GoogleApiClient googleApiClient;
  /**
   * Carries Enter key codes into the same check stream as sign-in clicks.
   */
  private PublishRelay<Integer> countryCodeTrigger = PublishRelay.create();
  /**
   * Handed to the picker fragment; every item it emits becomes selectedCountry and is written into
   * the country field.
   */
  private final PublishRelay<CountryCodeItem> countryCodeSubject = PublishRelay.create();
  /**
   * Set from the default country as soon as setupStreams subscribes; the picker ignores taps while
   * it is still null.
   */
  private CountryCodeItem selectedCountry;
  private ConfirmNumberBinding binding;

  public void initTracking() {
    ScreenTrackable.DefaultImpls.trackScreenView(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ConfirmNumberBinding viewBinding = ConfirmNumberBinding.inflate(getLayoutInflater());
    binding = viewBinding;
    showStatusBarTint();
    setContentView(binding.getRoot());

    Context context = getApplicationContext();
    String appName = ApplicationContextKt.asBuildConfigApplication(context).getAppName();

    binding.confirmSubtitle.setText(getString(R.string.confirm_subtitle, appName));

    // The presenter is attached before setupStreams hands it the check events.
    getLoginMethodsPresenter().attachView(this);
    setupStreams();
    updateCountryField();
    setupCountryPicker();
    setupUseEmailButton();
    binding.toolbar.setNavigationOnClickListener(view -> finish());
    initTracking();
    hideEmailOptionIfRequested();
  }

  private void updateCountryField() {
    binding.countryCodeInput.setText(selectedCountry == null ? null : selectedCountry.getCode());
  }

  private void hideEmailOptionIfRequested() {
    // A missing extra reads as false, so the email option stays visible by default.
    if (getIntent().getBooleanExtra("HIDE_EMAIL_KEY", false)) {
      Button button = binding.useEmailButton;
      ViewExtensionsKt.setVisibleOrGone(button, false);
      DividerText dividerText = binding.orDivider;
      ViewExtensionsKt.setVisibleOrGone(dividerText, false);
    }
  }

  private void setupUseEmailButton() {
    binding.useEmailButton.setOnClickListener(view -> {
      // Opens the email login screen on top; this activity is not finished, so Back returns here.
      Intent intent = LoginActivity.LoginIntentFactory.buildIntent$default(LoginActivity.Companion, ConfirmNumberActivity.this, null, false, 2, null);
      startActivity(intent);
    });
  }

  private void setupCountryPicker() {
    binding.countryCodeInput.setOnClickAreaListener(view -> {
      // Without a current country the picker is not opened.
      if (selectedCountry == null) {
        return;
      }

      CountryCodeItem country = selectedCountry;
      // The fragment gets the current country to show and the relay to publish the new choice on.
      CountryCodeFragment fragment = CountryCodeFragment.Companion.newInstance(country, countryCodeSubject);
      String fragmentName = CountryCodeFragment.Companion.getTag();
      pushFragment(fragment, fragmentName, false, R.id.country_picker_fragment);
    });
  }

  private void setupStreams() {
    // startWith gives the field the default country before any pick, so the form is usable without
    // opening the picker.
    disposables.add(countryCodeSubject.startWith(CountryCodeItem.Companion.getDefault(this))
        .subscribe(item -> {
          selectedCountry = item;
          updateCountryField();
        }));

    disposables.add(binding.mobileNumberInput.textChanges()
        .subscribe(text -> binding.signInButton.setEnabled(((CharSequence) text).length() > 0)));

    Button signInButton = binding.signInButton;
    // Debounce emits only after 200 ms with no further input, so a click at 0 ms and one at 150 ms
    // give a single check at about 350 ms.
    Observable<LoginCheckUiEvent> observable = Observable.<Object>merge(RxView.clicks(signInButton), countryCodeTrigger)
        .debounce(200, TimeUnit.MILLISECONDS)
        .map(it -> LoginCheckUiEvent.FACTORY.forIdentifier(getPhoneNumber(
            binding.mobileNumberInput, selectedCountry == null ?
                CountryCodeItem.Companion.getDefault(ConfirmNumberActivity.this) : selectedCountry)))
        .doOnNext(it -> ConfirmNumberActivity.this.onHintRequested());
    loginMethodsPresenter.bindLoginCheckEvents(observable);
  }

  @Override
  public Map<String, Object> getTrackingProperties() {
    return ScreenTrackable.DefaultImpls.getTrackingProperties(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Timber.d("onActivityResult " + requestCode + " - " + resultCode + " - " + data);
    // Only request 2000 with RESULT_OK is handled; a null parsed number leaves the typed text as
    // it is.
    if (requestCode == 2000 && resultCode == RESULT_OK) {
      String number = handleSmartLockResult(data);
      if (number != null) {
        binding.mobileNumberInput.setText(number);
      }
    }
  }

  @Override protected void onDestroy() {
    // Clearing subscriptions first stops clicks and country picks from reaching the presenter
    // while it detaches.
    disposables.clear();
    loginMethodsPresenter.detachView();
    super.onDestroy();
  }

  @Override
  public Activity getActivity2() {
    return this;
  }

  @Override
  public void onReadyForPhoneSelection() {
    PhoneHintHost.DefaultImpls.showHintPicker(this);
  }

  @Override
  public void showEmailLogin(LoginMethods loginMethods) {
    // Like the other failure callbacks below, this clears registration state, puts a message on
    // the number field and re-enables sign-in so the user can retry; each picks its own string
    // resource.
    registrationManager.reset();
    binding.mobileNumberInput.setError(getString(R.string.mobile_registration_error));
    setSignInEnabled(true);
  }

  @Override
  public void showDebugUrl(String url, boolean isProd) {
    Timber.d("debug mode: " + url + ", isProd: " + isProd);
  }

  @Override
  public void showPhoneLogin(LoginMethods loginMethods) {
    registrationManager.reset();
    binding.mobileNumberInput.setError(getString(R.string.mobile_registration_error));
    setSignInEnabled(true);
  }

  @Override
  public void showMethodsForEmail(LoginMethods loginMethods, String phoneNumber) {
    registrationManager.reset();
    binding.mobileNumberInput.setError(getString(R.string.number_invalid));
    setSignInEnabled(true);
  }

  @Override
  public void showGenericEmailUsed() {
    registrationManager.reset();
    binding.mobileNumberInput.setError(getString(R.string.user_disabled));
    setSignInEnabled(true);
  }

  @Override
  public void showLoginForbidden() {
    registrationManager.reset();
    binding.mobileNumberInput.setError(getString(R.string.mobile_registration_error));
    setSignInEnabled(true);
  }

  @Override
  public void showLoginError() {
    registrationManager.reset();
    binding.mobileNumberInput.setError(getString(R.string.organisation_disabled_error));
    setSignInEnabled(true);
  }

  @Override
  public void showAccountDisabled() {
    registrationManager.reset();
    binding.mobileNumberInput.setError(getString(R.string.login_went_wrong));
    setSignInEnabled(true);
  }

  @Override
  public void showMethodsWithFlag(LoginMethods loginMethods, boolean shouldLaunchOtpInput) {
    // The methods and flag are stored in registrationManager even when loginMethods is null or
    // offers no OTP.
    setSignInEnabled(true);
    registrationManager.setLoginMethods(loginMethods);
    registrationManager.setShouldLaunchOtpInput(shouldLaunchOtpInput);

    if (loginMethods != null) {
      // OTP wins over password; a password-only result only logs a warning, and a null result does
      // nothing more.
      if (loginMethods.hasOtp()) {
        // OTP login is available, launch the OTP flow
        OneTimePasswordActivity.IntentFactory intentFactory = OneTimePasswordActivity.factory;
        Context context = getApplicationContext();
        // The number passed on comes from the returned login data, not from the typed field.
        startActivity(intentFactory.createIntent(context, loginMethods.getData().getPhoneMobile()));
      } else if (loginMethods.hasPassword()) {
        Timber.w("Login confirm number page returned has password. Unrecoverable");
      }
    }
  }

  @Override
  public void setLoading(boolean shouldDisplay) {
    binding.mobileNumberInput.setLoading(shouldDisplay);
    // Sign-in is disabled whatever shouldDisplay is; a later callback or a text change enables it
    // again.
    setSignInEnabled(false);
  }

  @Override
  public void onLoginMethodsFailed(String message, Integer messageResource) {
    registrationManager.reset();

    EditText editText = binding.mobileNumberInput;
    // The resource wins when given; with messageResource null and message "x", the error text is
    // "x".
    String resource = messageResource == null ? message : getString(messageResource);
    // If the resource resolves to null, the raw message is used instead.
    if (resource == null) {
      resource = message;
    }
    editText.setError(resource);
    setSignInEnabled(true);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Key-down and key-up both arrive here, so one Enter press emits twice, and the 200 ms
    // debounce usually collapses them into one check; Enter never reaches the views.
    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      countryCodeTrigger.accept(event.getKeyCode());
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  private void setSignInEnabled(boolean enabled) {
    binding.signInButton.setEnabled(enabled);
  }

  @Override
  public String getScreenName() {
    return tag;
  }

  @Override
  public GoogleApiClient getGoogleApiClient() {
    return googleApiClient;
  }

  @Override
  public SyncManager getDataManager() {
    return dataManager;
  }

  public String handleSmartLockResult(Intent intent) {
    return PhoneHintHost.DefaultImpls.parseCredentialId(this, intent);
  }

  public String getPhoneNumber(EditText editText, CountryCodeItem item) {
    return PhoneHintHost.DefaultImpls.formatPhoneNumber(this, editText, item);
  }

  @Override
  public void onConnected(Bundle bundle) {
    PhoneHintHost.DefaultImpls.onConnected(this, bundle);
  }

  @Override
  public void onConnectionFailed(ConnectionResult result) {
    PhoneHintHost.DefaultImpls.onConnectionFailed(this, result);
  }

  @Override
  public void onConnectionSuspended(int cause) {
    PhoneHintHost.DefaultImpls.onConnectionSuspended(this, cause);
  }

  public void onHintRequested() {
    // Called from the check stream so the SMS retriever is running before the presenter acts on
    // each check.
    SmsRetrieverHost.SmsRetrieverHelper.startSmsRetriever(this);
  }

  public final LoginMethodsPresenter getLoginMethodsPresenter() {
    return loginMethodsPresenter;
  }

  public final RegistrationManager getRegistrationManager() {
    return registrationManager;
  }

  public static final class Companion {

    public final Intent createIntent(Context context, String phoneNumber, Boolean shouldHideEmail) {
      Intent intent = new Intent(context, ConfirmNumberActivity.class);
      // The phone extra is stored, but this class never reads it back.
      intent.putExtra("phone", phoneNumber);

      // Boolean.TRUE.equals treats null like false, so the flags are added only for an explicit
      // true.
      if (Boolean.TRUE.equals(shouldHideEmail)) {
        intent.addFlags(0x10008000);
      }

      // Stored even when null; hideEmailOptionIfRequested then reads it as false.
      intent.putExtra("HIDE_EMAIL_KEY", shouldHideEmail);
      return intent;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Bit 2 of i replaces the phone number with null and bit 4 replaces shouldHideEmail with null;
     * for example i = 6 clears both, and obj is ignored.
     */
    public static Intent createIntentWithDefaults(ConfirmNumberActivity.Companion companion, Context context, String str, Boolean bool, int i, Object obj) {
      if ((i & 2) != 0) {
        str = null;
      }
      if ((i & 4) != 0) {
        bool = null;
      }
      return companion.createIntent(context, str, bool);
    }
  }
}
