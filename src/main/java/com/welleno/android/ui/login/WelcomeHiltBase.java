/*
 * Builds a Hilt activity component on first use and injects the WelcomeActivity subclass with it
 * once the activity's context becomes available. The constructor registers a listener that calls
 * inject(). inject() gets the component through generatedComponent(), backed by a lazily created
 * ActivityComponentManager, and casts it to WelcomeActivityInjector. The injected flag ensures a
 * single injection. getDefaultViewModelProviderFactory() wraps the superclass factory so that
 * Hilt-provided view models are available here.
 */
package com.welleno.android.ui.login;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;

import app.dagger.multibindings.HiltViewModelFactories;

public abstract class WelcomeHiltBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so double-checked creation never hands out a partly initialised manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the component call, so repeated context callbacks do not inject again.
     */
    private boolean injected = false;

    WelcomeHiltBase() {
        // The implicit superclass constructor runs first, then the listener is registered before
        // any context exists.
        registerInjectListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking so the manager is created only once.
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
            // The casts require the component to implement WelcomeActivityInjector and this object
            // to be a WelcomeActivity. A mismatch throws ClassCastException.
            injected = true;
            ((WelcomeActivityInjector) generatedComponent()).inject((WelcomeActivity) Casts.unsafeCast(this));
        }
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                WelcomeHiltBase.this.inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        // Creation hook that getComponentManager() calls at most once per instance, and which
        // subclasses may override.
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is kept as the delegate inside Hilt's factory.
        return HiltViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
