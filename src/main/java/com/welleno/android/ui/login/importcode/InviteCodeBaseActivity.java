/*
 * Base for the invite-code screen that creates a Hilt activity component on first use and injects
 * InviteCodeActivity once. The constructor registers a listener, and that listener triggers
 * injection as soon as a context is available. The default view-model factory wraps the inherited
 * one with Hilt's activity factory.
 */
package com.welleno.android.ui.login.importcode;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InviteCodeBaseActivity extends ImportCodeBaseActivity implements GeneratedComponentManager {

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking ensures only one manager is created. The volatile field makes the
        // stored manager visible to other threads without taking the lock.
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
        // The flag makes injection run at most once, even if the context-available event fires
        // again.
        if (!injected) {
            injected = true;
            ((InviteCodeActivityInjector) generatedComponent())
                    .inject((InviteCodeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Creates the component manager for this activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;


    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The listener is registered at construction, before the activity can receive its context, so
     * injection is never missed.
     */
    InviteCodeBaseActivity() {
        registerInjectionListener();
    }
}
