/*
 * Supplies SecureAccountActivity's dependency injection. It lazily builds one
 * ActivityComponentManager, exposes that manager's generated component, and casts the component to
 * SecureAccountInjector to fill the activity's fields. The constructor registers a context
 * listener, so injection is triggered by the activity's own lifecycle rather than by an explicit
 * call.
 */
package com.welleno.android.ui.login.importcode.contactdetails;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SecureAccountActivityBase extends BaseActivity implements GeneratedComponentManager {
  /**
   * Volatile, so the double-checked read in getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so any later context callback returns at once and the fields are
   * injected at most once per instance.
   */
  private boolean injected = false;

  SecureAccountActivityBase() {
    registerInjectionListener();
  }

  // Creates the component manager lazily, at most once across threads.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Casting this to SecureAccountActivity means only that subclass can be injected through this
   * base.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SecureAccountInjector) generatedComponent()).injectSecureAccountActivity((SecureAccountActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Field injection runs once the activity's context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        SecureAccountActivityBase.this.inject();
      }
    });
  }

  /**
   * Overridable factory, called from getComponentManager only while the field is still null.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory in Hilt's activity factory, passing the superclass factory as its
    // delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The first call here also creates the component manager.
    return getComponentManager().generatedComponent();
  }
}
