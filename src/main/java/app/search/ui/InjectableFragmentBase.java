/*
 * Hooks the app search fragment into Hilt injection. The first attach wraps the host context in a
 * single Hilt context wrapper and injects the fragment as an AppSearchFragment, using the
 * component of a FragmentComponentManager that is created lazily. getContext, the layout inflater
 * and the default ViewModel factory all use that wrapper or component. Both onAttach overloads
 * request injection, and the injected flag limits it to one run.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.search3.BaseSearchFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableFragmentBase extends BaseSearchFragment implements GeneratedComponentManager {

    // Created lazily by getComponentManager().
    private volatile FragmentComponentManager componentManager;

    // The wrapped context handed out by getContext().
    private ContextWrapper contextWrapper;

    // When set, getContext() returns the wrapper even while the base context is null.
    private boolean contextReady;

    /**
     * Lock for the one-time creation in getComponentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Flipped before inject is called, so a later attach does not inject again.
     */
    private boolean injected = false;

    /**
     * Runs its body once; contextReady is computed alongside the wrapper, so contextReady true
     * implies a wrapper exists.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                    this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The volatile field plus a second check under the lock means racing threads still end up
     * sharing one manager.
     */
    public final FragmentComponentManager getComponentManager() {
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
     * The checked cast to AppSearchFragment throws ClassCastException for any other subclass.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AppSearchInjector) generatedComponent()).inject((AppSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context (before attach or after detach) this returns null unless
        // contextReady was set, in which case the cached wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first gives ensureContextWrapper a non-null base context.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper on each call so inflated views get a Hilt-aware context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Rejects being attached again to a different activity than the one the context wrapper was
     * created for.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Taken before ensureContextWrapper so the check sees the wrapper from any earlier attach;
        // it is null on the first attach.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Runs at most once, under componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the superclass factory inside Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        // The first call creates the manager on demand, which injectIfNeeded relies on during
        // attach.
        return getComponentManager().generatedComponent();
    }
}
