/*
 * Injects the share fragment's fields once on attach, and wraps its context and layout inflater so
 * lookups and inflated views reach the fragment's component. Either onAttach overload first builds
 * the context wrapper and then injects. getContext() and onGetLayoutInflater() hand out the
 * wrapped objects instead of the host's. The component holder is built lazily under a lock, and
 * the default view-model factory is wrapped by the component-aware one.
 */
package com.welleno.android.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.picker.AbstractPickerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltShareMessageFragment extends AbstractPickerFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context, built once by ensureContextWrapper(). Every later
     * getContext() call returns this same object.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Read from the host context only when the wrapper is first built; it stays false until then.
     */
    private boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        if (!this.injected) {
            this.injected = true;
            ((ShareMessageFragmentInjector) generatedComponent()).inject((ShareMessageFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null, so this returns null like a plain fragment
        // does. The flag is set only together with the wrapper, so when it is true a detached
        // fragment returns the wrapper built on the first attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated only on the first build, so a later attach to another context keeps this
            // first answer.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the host's inflater onto a component-aware wrapper, so views it inflates see the
        // fragment's component through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injecting so that the component lookup has a context;
        // inject() itself ignores repeat calls.
        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A repeat attach must target the same activity the existing wrapper was built on.
        // Otherwise the check fails, because the wrapper and the injected fields are kept from the
        // first attach.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
