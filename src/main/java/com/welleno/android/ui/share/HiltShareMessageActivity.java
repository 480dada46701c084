/*
 * Gives the share activity a lazily built component holder and injects its fields once, as soon as
 * the activity first has a context. The constructor registers a context listener; when the
 * listener fires, inject() casts the component to ShareMessageActivityInjector and fills
 * ShareMessageActivity's fields. getComponentManager() builds the holder on first use under a
 * lock. The default view-model factory is wrapped so view models can come from the same component.
 */
package com.welleno.android.ui.share;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.welleno.android.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltShareMessageActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in getComponentManager() sees a fully built holder
     * when another thread has just published it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: once the holder is set, the fast path skips the lock. The second
        // check inside the lock stops two racing threads from each creating a holder.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    protected void inject() {
        // Makes repeat calls no-ops. The flag is set before injecting, so a re-entrant call made
        // during injection also returns at once.
        if (!this.injected) {
            this.injected = true;
            ((ShareMessageActivityInjector) generatedComponent()).inject((ShareMessageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Injection runs once a context becomes available
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Package-private, so only subclasses in this package can extend it; each instance registers
     * the injection listener before any context exists.
     */
    HiltShareMessageActivity() {
        registerContextListener();
    }
}
