/*
 * Hilt base for the barcode capture screen. It builds an ActivityComponentManager lazily and
 * injects the activity once its context becomes available. The constructor registers that
 * listener, and inject reaches the generated component through BarcodeCaptureInjector. The default
 * ViewModel factory is wrapped so ViewModels can come through Hilt.
 */
package com.welleno.android.ui.login.importcode.barcodescanner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.welleno.android.ui.login.importcode.ImportCodeBaseActivity;

public abstract class HiltBarcodeCaptureActivity extends ImportCodeBaseActivity implements GeneratedComponentManager {
    /**
     * volatile works with the lock in getComponentManager, so every thread sees the lazily built
     * manager fully constructed.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltBarcodeCaptureActivity() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the second null test inside the lock keeps two threads from each
        // creating a manager.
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
        // The flag makes injection run only once, even if the context callback fires again. The
        // cast below assumes the runtime instance is a BarcodeCaptureActivity.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BarcodeCaptureInjector) generatedComponent()).inject((BarcodeCaptureActivity) UnsafeCasts.unsafeCast(this));
    }

    private void registerContextListener() {
        // ComponentActivity calls this listener when its context becomes available during
        // onCreate, which is when injection happens.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBarcodeCaptureActivity.this.inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels can be created through Hilt's activity
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
