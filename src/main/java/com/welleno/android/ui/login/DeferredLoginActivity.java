/*
 * Completes a login from a stored deep link: the link's token query value is handed to the login
 * presenter, and the presenters' callbacks then switch this screen between a waiting indicator,
 * error text, a sign-in prompt, registration and home. The link travels as a string extra under
 * the "deferredlogin" key, written by Launcher and read by processIntent. onCreate attaches both
 * presenters before setupToolbar runs processIntent, so any callbacks the login event triggers
 * reach an attached view. Both presenters are detached in onDestroy.
 */
package com.welleno.android.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import app.binding.DeferredLoginActivityBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.registration.RegistrationActivity;
import app.login.event.LoginUiEvent;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import java.util.Map;
import javax.inject.Inject;
import launcher.HomeIntentContract;
import logging.Logger;
import app.sync.SyncManager;
import app.ui.shared.ScreenTrackable;
import app.util.TextUtilsKt;
import app.tint.ViewExtensionsKt;

public final class DeferredLoginActivity extends DeferredLoginHiltBase implements LoginView, DebugLoginView, ScreenTrackable {

  /**
   * Also returned as the screen name for tracking, so changing it changes what screen tracking
   * reports.
   */
  private final String logTag = "DeferredLoginActivity";

  /**
   * Disposed once in onDestroy, after both presenters are detached.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Inject
  public SyncManager dataManager;

  @Inject
  public RegisterLoginPresenter loginPresenter;

  @Inject
  public DeferredLoginPresenter deferredLoginPresenter;

  private DeferredLoginActivityBinding binding;

  /**
   * The only way to build this screen's intent from outside, since Launcher's constructor is
   * private.
   */
  public static final Launcher launcher = new Launcher();

  @Override
  public Map<String, Object> getTrackingProperties() {
    return ScreenTrackable.DefaultImpls.getTrackingProperties(this);
  }

  public RegisterLoginPresenter getLoginPresenter() {
    return loginPresenter;
  }

  public DeferredLoginPresenter getDeferredLoginPresenter() {
    return deferredLoginPresenter;
  }

  /**
   * Opens the home screen with the home action and every other argument null, then finishes so
   * that Back does not return to this screen.
   */
  private void navigateHomeFallback() {
    Logger.AppLog.error("Error getting intent! Defaulting to MainActivity");
    startActivity(getActivityNavigator().getHomeContract().createIntent(this, new HomeIntentContract.HomeArgs(R.id.action_home,null,null,null,
                                                                                   null,null,
                                                                                   null,null,
                                                                                   null,null,null,
      null,null,null,null,null,null)));
    finish();
  }

  /**
   * A link extra whose token value is abc yields userId abc, which is wrapped in a
   * UserIdAccessTokenUiEvent and sent to the login presenter. A missing intent, a missing extra or
   * a missing token each end on the home fallback instead.
   */
  private void processIntent() {
    final Intent intent = getIntent();

    if (intent != null) {
      final String existingUri = intent.getStringExtra("deferredlogin");
      if (existingUri != null) {
        // the link carries a login token, so it is not written to the log
        Logger.AppLog.debug("Got existingUri");
        final String userId = TextUtilsKt.queryParameter(existingUri, "token");

        // A link without a token is recorded as a non-fatal exception before leaving, because the
        // login cannot continue.
        if(userId == null) {
          FirebaseCrashlytics.getInstance().recordException(new Throwable("Could not find a token in " + existingUri));
          navigateHomeFallback();
          return;
        }

        // The full link goes to the deferred presenter while only the token goes to the login
        // presenter, and the waiting indicator is shown before the login event is bound.
        getDeferredLoginPresenter().onLoginEmail(existingUri);
        ViewExtensionsKt.setVisibleOrGone(binding.waiting, true);
        getLoginPresenter().bindEvents(Observable.just(new LoginUiEvent.UserIdAccessTokenUiEvent(userId)));
      } else {
        navigateHomeFallback();
      }
    } else {
      navigateHomeFallback();
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Views must be inflated before setupToolbar, because processIntent may touch binding.waiting.
    binding = DeferredLoginActivityBinding.inflate(getLayoutInflater()) ;
    setContentView(binding.getRoot());
    showStatusBarTint();
    // Presenters are attached before setupToolbar so that the login event sent by processIntent
    // has a view to report to.
    getLoginPresenter().attachView(this);
    getDeferredLoginPresenter().attachView(this);
    binding.resend.setOnClickListener(this::onRetryClicked);
    setupToolbar();
    injectDependencies();
  }

  @Override
  protected void onDestroy() {
    getLoginPresenter().detachView();
    getDeferredLoginPresenter().detachView();
    disposables.dispose();
    super.onDestroy();
  }

  @Override
  public void showGenericError() {
    showError(R.string.something_went_wrong);
  }

  /**
   * The transition is set to zero after finish so that the switch to registration has no
   * animation.
   */
  @Override
  public void showAccountCreated(String email) {

    Intent intent = RegistrationActivity.createIntent(this, email);
    startActivity(intent);
    DeferredLoginActivity.this.finish();
    DeferredLoginActivity.this.overridePendingTransition(0, 0);
  }


  @Override
  public void showLoginSuccess() {


    // hide loading indicator
    ViewExtensionsKt.setVisibleOrGone(binding.waiting, false);
    toggleSoftKeyboard(true);
    startActivity(getActivityNavigator().getHomeContract().createIntent(this, new HomeIntentContract.HomeArgs(R.id.action_home,null,null,null,
                                                                                   null,null,
                                                                                   null,null,
                                                                                   null,null,null,
      null,null,null,null,null,null)));
    // Conversation data is reloaded after the home screen is started, and this screen stays open.
    getLoginPresenter().reloadConversationData();

  }

  @Override
  public void showMissingFcmToken(String token) {
    showError(R.string.failed_to_get_fcm_token);
  }

  @Override
  public void showPasswordError() {
    showError(R.string.login_unauthorized);
  }

  @Override
  public void showOrganisationDisabled() {
    showError(R.string.organisation_disabled_error);
  }

  @Override
  public void showInvalidCredentials() {
    showError(R.string.limit_reached_non_password);
  }

  /**
   * Replaces the error layout with an account-exists message and a sign-in button that opens the
   * regular login screen.
   */
  @Override
  public void showInvalidAuthorizationCode() {
    ViewExtensionsKt.setVisibleOrGone(binding.waiting, false);
    binding.title.setText(R.string.account_exists_ddl_title);
    binding.bottomText.setText(R.string.account_exists_ddl_subtitle);
    ViewExtensionsKt.setVisibleOrGone(binding.signInButton, true);
    binding.signInButton.setOnClickListener(this::onSignInClicked);
  }

  /**
   * Runs the whole intent check again. If the intent still has no usable token, this activity
   * finishes through the home fallback.
   */
  private void retry() {
    processIntent();
    ViewExtensionsKt.setVisibleOrGone(binding.waiting, true);
  }

  /**
   * The title is always the generic error string, and only the lower text varies with resId.
   */
  private void showError(int resId) {
    binding.title.setText(R.string.something_went_wrong);
    binding.bottomText.setText(resId);
    ViewExtensionsKt.setVisibleOrGone(binding.waiting, false);
  }

  /**
   * The navigation click only finishes the activity. processIntent runs here, so login starts as
   * part of onCreate.
   */
  private void setupToolbar() {
    binding.toolbar.setNavigationOnClickListener(this::onNavigateUpClicked);
    processIntent();
  }

  /**
   * Sends a screen view through the default tracking implementation, using getScreenName and
   * getTrackingProperties.
   */
  public void injectDependencies() {
    ScreenTrackable.DefaultImpls.trackScreenView(this);
  }

  @Override
  public SyncManager getDataManager() {
    return dataManager;
  }
  @Override
  public String getScreenName() {
    return logTag;
  }

  /**
   * Passes the token as the argument that showAccountCreated passes as an email. Both finish this
   * screen without an animation.
   */
  @Override
  public void showProfileSetup(String token) {
    Intent intent = RegistrationActivity.createIntent(this, token);
    startActivity(intent);
    DeferredLoginActivity.this.finish();
    DeferredLoginActivity.this.overridePendingTransition(0, 0);
  }


  private void onSignInClicked(View view) {
    startActivity(LoginActivity.LoginIntentFactory.buildIntent$default(LoginActivity.Companion, this, null, true, 2, null));
  }

  private void onRetryClicked(View view) {
    retry();
  }

  private void onNavigateUpClicked(View view) {
    finish();
  }

  @Override
  public void showDebugUrl(@NonNull String url, boolean isProd) {
    Logger.AppLog.debug("debug mode: " + url + ", isProd: " + isProd);
  }

  /**
   * Shows or hides only the waiting indicator. toggleSoftKeyboard receives true in both cases.
   */
  @Override
  public void setLoading2(boolean show) {
    toggleSoftKeyboard(true);
    ViewExtensionsKt.setVisibleOrGone(binding.waiting, show);
  }

  public static final class Launcher {
    private Launcher() {

    }

    /**
     * Stores the link as a string under the key that processIntent reads. A null deepLink throws
     * on toString.
     */
    public final Intent createIntent(final Context context, final Uri deepLink) {
      Intent intent = new Intent(context, DeferredLoginActivity.class);
      intent.putExtra("deferredlogin", deepLink.toString());
      return intent;
    }
  }
}
