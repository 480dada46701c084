/*
 * Base activity that injects itself as an AddressPickerActivity once its context becomes
 * available, and supplies view models through a Hilt factory that wraps the default one. The
 * activity component manager is created lazily under a lock and is shared by generatedComponent
 * and injection.
 */
package com.welleno.android.ui.conversation.address;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.dagger.multibindings.HiltViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.welleno.android.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class AddressPickerBaseActivity extends BaseActivity implements GeneratedComponentObject {
  /**
   * volatile together with componentLock gives double-checked creation, so concurrent first
   * callers create only one manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();
  private boolean injected = false;

  AddressPickerBaseActivity() {
    // Registering in the constructor means injection runs when the context becomes available
    // during onCreate, before injected fields are read later in the lifecycle.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.activityViewModelFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The injected flag limits this to one injection per instance.
    if (!injected) {
      injected = true;
      ((AddressPickerInjector) generatedComponent()).inject((AddressPickerActivity) Casts.unsafeCast(this));
    }
  }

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
}
