/*
 * Gives the activity a lazily created, Activity-scoped Hilt component and injects the activity
 * once. The constructor registers a context listener, and that listener calls injectActivity.
 * injectActivity reaches generatedComponent, which builds the manager through getComponentManager
 * on first use. View models come from Hilt's activity factory, which wraps the default one.
 */
package com.welleno.android.ui.base;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that holds the {@link ActivityComponentManager} that provides Hilt
 * generated components with Activity scope.
 *
 * @see ActivityComponentManager
 */
public abstract class HiltBaseActivity extends BaseActivity
        implements GeneratedComponentManager {
    HiltBaseActivity() {
        addContextListener();
    }

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock. The second null
     * check inside the lock stops two threads that both saw null from each creating a manager.
     */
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
     * Volatile, so a thread that reads a non-null manager also sees it fully constructed.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before the inject call, so a re-entrant call during injection
            // returns early. The cast requires the concrete instance to be an EmptyActivity.
            injected = true;
            ((EmptyActivityInjector) generatedComponent()).inject((EmptyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // Injects once a context becomes available.
    private void addContextListener() {
        // Registered from the constructor, so the listener is in place before any context arrives
        // and injection runs as soon as one does.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /**
     * Protected so a subclass can supply its own manager; getComponentManager calls it at most
     * once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
