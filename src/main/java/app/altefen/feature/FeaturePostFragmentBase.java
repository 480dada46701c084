/*
 * Hilt base for FeaturePostFragment that wraps the host context so the fragment and its inflated
 * views resolve dependencies from the fragment's component. It creates that component's manager
 * once, on demand, and injects the subclass's fields once on attach. Both onAttach overloads set
 * up the wrapped context before inject runs. The state check in onAttach(Activity) rejects
 * reattaching to an activity other than the one the cached context belongs to.
 */
package app.altefen.feature;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class FeaturePostFragmentBase extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean needsContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Runs only while no wrapper is cached, so the first attach fixes both the wrapper and the
     * flag for the fragment's lifetime.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field: threads racing on the first call still share
        // one manager, and later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag stops a second injection when both onAttach overloads run for one attach, since
        // the framework's onAttach(Context) also calls onAttach(Activity) when a host activity
        // exists.
        if (!this.injected) {
            this.injected = true;
            ((FeaturePostFragmentInjector) generatedComponent()).inject((FeaturePostFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is false, so a fragment with no context yields null.
        // Once the flag read from isFragmentGetContextFixDisabled is true, the cached wrapper is
        // returned even after the base context is gone.
        if (super.getContext() == null && !this.needsContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
