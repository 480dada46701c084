/*
 * Lazily builds a Hilt ActivityComponentManager and uses its generated component to inject
 * VideoCaptureActivity once, as soon as the context becomes available. generatedComponent and
 * getComponentManager share that one manager, and the default ViewModel factory is routed through
 * Hilt.
 */
package com.welleno.android.ui.base.video.capture;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CaptureBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Declared volatile so that the double-checked creation in getComponentManager hands a fully
     * built manager to any thread that reads it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Limits inject to a single run, even if the context-available listener fires more than once.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only subclasses in this package can extend it.
     * Registering the listener here puts it in place before onCreate runs.
     */
    CaptureBaseActivity() {
        super();
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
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

    protected void inject() {
        // The cast needs the generated component to implement ActivityInjector, and it treats this
        // instance as a VideoCaptureActivity.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<VideoCaptureActivity>unsafeCast(this));
        }
    }

    private void registerContextListener() {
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
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
