/*
 * Abstract entry activity that attaches itself to the loader presenter when created and at once
 * asks it to check the session. When the presenter reports that no one is signed in, it starts the
 * first login-related screen. Polling follows the visible lifecycle: it is stopped in onPause,
 * restarted in onResume, and stopped again when the presenter is detached in onDestroy. The
 * companion picks that first screen from the application's build configuration.
 */
package com.welleno.android.ui.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.ApplicationContextKt;

import com.welleno.android.ui.base.BaseActivity;
import com.welleno.android.ui.login.WelcomeActivity;
import com.welleno.android.ui.login.initialflow.ChooseImportMethodActivity;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoaderActivity extends BaseActivity implements LoaderView {

  public static final Companion Companion = new Companion(null);

  @Inject public LoaderPresenter loaderPresenter;
  @Inject public Context context;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Attaching before checkSession gives the presenter a view to call back on if the session
    // turns out to be invalid.
    loaderPresenter.attachView(this);
    checkSession();
  }

  @Override protected void onDestroy() {
    loaderPresenter.detachView();
    super.onDestroy();
  }

  @Override protected void onPause() {
    loaderPresenter.stopPolling();
    super.onPause();
  }

  @Override protected void onResume() {
    // Restarts polling only when signed in, so on first launch with a valid session polling is
    // started both by checkSession and again here.
    loaderPresenter.resumePolling();
    super.onResume();
  }

  public static final Intent createLoaderIntent(Context context) {
    return Companion.createIntent(context);
  }

  private void checkSession() {
    loaderPresenter.checkSession();
  }

  @Override public void onInvalidSession() {
    openWelcomeScreen();
  }

  private void openWelcomeScreen() {
    startActivity(Companion.createIntent(this));
    // Zero for both animations suppresses the transition, and this activity is not finished, so it
    // stays in the back stack.
    overridePendingTransition(0, 0);
  }

  public final Context getAppContext() {
    return context;
  }

  public final LoaderPresenter getLoaderPresenter() {
    return loaderPresenter;
  }

  public static final class Companion {
    public final Intent createIntent(Context context) {
      // Gives the import-method choice screen when the application enables it, otherwise the
      // welcome screen with true as its second argument.
      if (ApplicationContextKt.asBuildConfigApplication(context).isImportMethodChoiceEnabled()) {
        return ChooseImportMethodActivity.intentFactory.createIntent(context);
      } else {
        return WelcomeActivity.LAUNCHER.createIntent(context, true);
      }
    }

    /** The same as createIntent, under the name the share screen uses. */
    public final Intent createLoaderIntent(Context context) {
      return createIntent(context);
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
