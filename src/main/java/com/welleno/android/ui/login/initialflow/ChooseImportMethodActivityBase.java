package com.welleno.android.ui.login.initialflow;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseActivity;

import app.context.b_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for ChooseImportMethodActivity. Field injection goes through the component returned by y4,
 * so that component must implement ChooseImportMethodInjector.
 */
public abstract class ChooseImportMethodActivityBase extends BaseActivity implements nh.c_2 {
  /**
   * Volatile so the unlocked null check in getComponentManager never sees a half-built manager
   * written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stops a second injection if the context listener fires again.
   */
  private boolean injected = false;

  ChooseImportMethodActivityBase() {
    // Registered in the constructor so the listener is in place before the context becomes
    // available, which is when injection runs.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseImportMethodInjector) y4()).injectActivity((ChooseImportMethodActivity) nh.e_2.a(this));
    }
  }

  // Field injection runs once the activity's context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        ChooseImportMethodActivityBase.this.inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return kh.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object y4() {
    return getComponentManager().generatedComponent();
  }
}
