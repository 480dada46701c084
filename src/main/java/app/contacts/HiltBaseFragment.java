/*
 * Builds this fragment's dependency-injection component and wires it into the fragment's
 * lifecycle. Both onAttach overloads wrap the host context and trigger injection, and inject()
 * keeps that to a single run. getContext and the layout inflater hand out a context wrapper tied
 * to this fragment. componentManager() creates the FragmentComponentManager lazily, once, under a
 * lock. generatedComponent() reads it, and inject() casts the result to ContactsFragmentInjector.
 */
package app.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import app.dagger.multibindings.HiltViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentObject {
    /**
     * Cached wrapper around the base context. It is created once by ensureContext() and reused for
     * the rest of the fragment's life.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled at wrapping time.
     * getContext uses it to decide whether the wrapper is still returned once the base context is
     * gone.
     */
    private boolean hasContextWrapper;

    /**
     * Volatile so that the unlocked first check in componentManager() sees a fully built instance
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Runs only while contextWrapper is null, so later calls keep the first wrapper and the first
     * flag value.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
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
     * Both onAttach overloads call this, and the flag limits injection to one run. The object must
     * be a ContactsFragment and the component a ContactsFragmentInjector, or the casts throw
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ContactsFragmentInjector) generatedComponent()).inject((ContactsFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is null and the recorded flag is false; in every
        // other case it returns the cached wrapper.
        if (super.getContext() == null && !hasContextWrapper) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper bound to this fragment, so views inflated through it
        // see the fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists for a different activity, which means the instance
        // was attached a second time to a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        ensureContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
