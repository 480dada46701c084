/*
 * Gives a picker fragment Hilt injection. It lazily builds one FragmentComponentManager, wraps the
 * host context with it, and runs member injection when the fragment attaches. Both onAttach
 * overloads create the context wrapper before they inject, and the injected flag limits injection
 * to one run. getContext and onGetLayoutInflater hand out wrapped contexts, and ViewModels come
 * from a Hilt factory built around the superclass's default factory. inject casts this to
 * ChatRecipientPickerFragment, so only that subclass can use it.
 */
package app.chat;

import app.picker.AbstractPickerFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.GeneratedComponentObject;

import app.di.Preconditions;

import app.di.Casts;

import app.dagger.multibindings.HiltViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends AbstractPickerFragment implements GeneratedComponentObject {
    /**
     * Volatile because getComponentManager reads it outside the lock; another thread then sees
     * either null or a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Built once from the first context the fragment has, then reused by getContext and both
     * onAttach overloads.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper and read only by getContext to decide what a detached fragment
     * returns.
     */
    private boolean contextFixDisabled;
    private final Object componentManagerLock = new Object();
    /**
     * Nothing in this class resets it, so a later attach does not inject again.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        // The null guard makes the wrapper and the flag be computed once, however many callers
        // arrive here.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Runs the member injection only once, on the first attach.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ChatRecipientPickerFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached (super context null) and the fix is enabled, this returns null rather
        // than the cached wrapper; with the fix disabled it falls through and hands out the
        // wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapped context, so views inflated through it see the
        // fragment's component instead of the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The old wrapper is read before initContextWrapper runs; a second attach must be to the
        // same activity, otherwise the state check fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // This is a no-op when a wrapper already exists from an earlier attach.
        initContextWrapper();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable, but getComponentManager calls it at most once thanks to the lock.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed along to the Hilt factory.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the component manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }
}
