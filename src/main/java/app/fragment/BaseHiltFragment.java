/*
 * Fragment base that wires in Hilt injection. It wraps the fragment's context in a component-aware
 * ContextWrapper, builds a FragmentComponentManager lazily under double-checked locking, and
 * injects members at most once, on whichever onAttach overload runs first. Inflaters and the
 * default ViewModel factory are also routed through Hilt. Injection hands the fragment to the
 * generated component, cast to FragmentInjector, as a SettingsFragment.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import photopicker.PhotoPickerFragment;

public abstract class BaseHiltFragment extends PhotoPickerFragment implements GeneratedComponentObject {

    private ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
     * returning the wrapper even after the base context becomes null.
     */
    private boolean componentContextSet;

    /**
     * volatile so a thread that reads a non-null value outside the lock sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectOnce, since both onAttach overloads call it and each must not inject twice.
     */
    private boolean injected = false;

    public BaseHiltFragment() {
        super();
    }

    private void initializeContext() {
        // The wrapper is built once and reused on later attaches.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the base context is null and the flag is false, so null is
        // returned rather than a wrapper built over nothing.
        if (super.getContext() == null && !componentContextSet) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectOnce();
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a second call skips injection even if this one
            // is still in progress.
            injected = true;
            FragmentInjector injector = (FragmentInjector) getGeneratedComponent();
            injector.injectFragment((SettingsFragment) Casts.unsafeCast(this));

        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a Hilt context wrapper, so inflated views can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or the existing wrapper's activity is this activity;
        // otherwise it reports a reattach to a different context.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt supplies view models it knows of and the default
        // factory handles the rest.
        return HiltViewModelFactories.fragmentViewModelFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        // getComponentManager calls this at most once, inside its lock.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
