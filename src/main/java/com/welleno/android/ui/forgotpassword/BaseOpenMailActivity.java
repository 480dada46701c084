/*
 * Gives OpenMailActivity its dependencies, the same way the forgot-password base does. A listener
 * registered in the constructor runs inject() when the context becomes available. inject() obtains
 * the component through a lazily created, lock-guarded ActivityComponentManager and passes the
 * activity to OpenMailComponent.inject. ViewModel creation goes through DefaultViewModelFactories
 * wrapped around the superclass factory.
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

public abstract class BaseOpenMailActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile pairs with the double-checked lock so no thread sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards against a second injection if inject() is called again.
     */
    private boolean injected = false;

    BaseOpenMailActivity() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The fast path skips locking once the manager exists; the re-check under componentLock
        // keeps creation to one instance.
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
            OpenMailComponent cComp = (OpenMailComponent) cGen;
            // Fails with ClassCastException unless the concrete subclass is OpenMailActivity.
            OpenMailActivity instance = (OpenMailActivity) UnsafeCasts.unsafeCast(this);
            cComp.inject(instance);
        }
    }

    private void registerContextListener() {
        // Runs injection during ComponentActivity.onCreate, before super.onCreate returns, so the
        // presenter field is set before OpenMailActivity reads it.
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
