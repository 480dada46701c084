/*
 * Provides Hilt injection for the reset password activity. The constructor registers a listener
 * that injects once a context becomes available. A ComponentActivity fires this listener inside
 * onCreate, so the presenter and data manager are set before the subclass's onCreate body uses
 * them. The component manager is created lazily under double-checked locking, and it yields the
 * generated component that is cast to the injector interface. The default ViewModel factory is
 * wrapped so that Hilt's activity factory is used.
 */
package com.welleno.android.ui.resetpassword;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ResetPasswordBaseActivity extends BaseActivity implements GeneratedComponentManager {

    private final Object componentLock = new Object();

    /**
     * volatile makes a manager built by one thread fully visible to others during the unlocked
     * first check.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Guards against injecting twice if the context-available callback fires more than once.
     */
    private boolean injected = false;

    ResetPasswordBaseActivity() {
        registerContextListener();
    }


    /**
     * Hilt specific code
     */
    @NonNull
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second check inside the lock stops two threads that both saw null from creating
            // two managers.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so any later call skips injection even while this
            // one is still running.
            injected = true;
            ((ResetPasswordActivityInjector) generatedComponent()).inject((ResetPasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @NonNull
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    @NonNull
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
