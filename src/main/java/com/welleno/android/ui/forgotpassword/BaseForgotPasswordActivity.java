/*
 * Gives ForgotPasswordActivity its dependencies. The constructor registers a context-available
 * listener, and that listener calls inject() once. inject() takes the component from a lazily
 * built ActivityComponentManager, casts it to ForgotPasswordComponent and hands it the activity.
 * The same manager backs generatedComponent(). The default ViewModel factory is the superclass
 * factory wrapped by DefaultViewModelFactories.getActivityFactory.
 */
package com.welleno.android.ui.forgotpassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseForgotPasswordActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully assigned manager from any
     * thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated call to inject() does nothing.
     */
    private boolean injected = false;

    BaseForgotPasswordActivity() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: once the manager is built, the outer check skips the lock, and
        // the inner check stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            Object cGen = generatedComponent();
            ForgotPasswordComponent cComp = (ForgotPasswordComponent) cGen;
            // The cast requires the concrete subclass to be ForgotPasswordActivity; any other
            // subclass fails here with ClassCastException.
            ForgotPasswordActivity instance = (ForgotPasswordActivity) UnsafeCasts.unsafeCast(this);
            cComp.inject(instance);
        }
    }

    private void registerContextListener() {
        // Injection waits for the activity to have a context instead of running in the
        // constructor. ComponentActivity dispatches this callback during onCreate before the
        // subclass body continues, so injected fields are set once super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
        return factory;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
