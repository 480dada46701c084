/*
 * Adds Hilt injection to the picker fragment. It creates a FragmentComponentManager lazily and
 * wraps the fragment's context and layout inflater so lookups go through that component. It
 * injects the fragment once when it attaches: both onAttach overloads run initializeContext before
 * inject, and the injected flag stops a second call from injecting again. inject casts the
 * generated component to FilterFeedPickerInjector and this fragment to FilterFeedPickerFragment.
 */
package app.pickers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.picker.AbstractPickerFragment;

import app.dagger.multibindings.HiltViewModelFactories;

public abstract class HiltFragmentBase extends AbstractPickerFragment implements GeneratedComponentManager {
    /**
     * volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix is disabled; getContext then keeps returning the wrapper
     * even when the host context is null.
     */
    private boolean contextInjected;
    private boolean injected = false;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking: only the first caller that finds no manager builds one under
     * componentLock, and later calls skip the lock.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Runs its body once: the first attach fixes the wrapper and the flag, and later calls keep
     * them.
     */
    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while unattached unless the context fix is disabled; otherwise it returns
        // the wrapper, creating it on first use.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapped context, so views it inflates can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingWrapper = this.contextWrapper;
        // Requires any existing wrapper to belong to this same activity, so attaching to a
        // different activity fails the state check with the message shown.
        Preconditions.checkState(existingWrapper == null || FragmentComponentManager.findActivity(existingWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to HiltViewModelFactories, and its result is used in place
        // of the default.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The flag is set before the injector call, so a second onAttach does not inject again.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FilterFeedPickerInjector) generatedComponent()).injectFilterFeedPicker((FilterFeedPickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
