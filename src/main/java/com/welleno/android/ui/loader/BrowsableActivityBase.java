/*
 * Hilt-style base for BrowsableActivity that creates the activity component on demand and injects
 * the activity at most once. The constructor registers a context listener, and ComponentActivity
 * calls it during onCreate, so the fields are set by the time the subclass's super.onCreate
 * returns. getComponentManager builds the manager lazily with double-checked locking. injectOnce
 * casts the generated component to ActivityInjector to fill the subclass's fields.
 */
package com.welleno.android.ui.loader;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BrowsableActivityBase extends BaseActivity implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * volatile so that a thread skipping the lock still sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    BrowsableActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BrowsableActivityBase.this.injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnce() {
        // The flag blocks a second injection; the cast holds only when this object is a
        // BrowsableActivity.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).inject((BrowsableActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
