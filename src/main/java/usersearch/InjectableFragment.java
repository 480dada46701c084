/*
 * Gives the search fragment dependency injection through a FragmentComponentManager. The component
 * is created lazily, and the fragment's context and layout inflater are wrapped so that views and
 * lookups see it. Members are injected on the first attach, and both onAttach overloads build the
 * context wrapper before injecting. inject casts the result of getGeneratedComponent to
 * FragmentInjector to do the injection.
 */
package usersearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import app.search3.BaseSearchFragment;

import app.dagger.multibindings.HiltViewModelFactories;

/**
 * A fragment that merely wraps {@link BaseSearchFragment} so that it can be injectable
 */
abstract class InjectableFragment extends BaseSearchFragment implements GeneratedComponentObject {
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * volatile together with componentLock gives double-checked creation, so concurrent callers
     * all get a single manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject, since both onAttach overloads may run for one attach.
     */
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once, alongside the wrapper; getContext uses it to decide whether to return
            // the wrapper while the base context is null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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

    // Injects the fragment's members only once
    protected void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) getGeneratedComponent();
            injector.injectUserSearchFragment((UserSearchFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so null is returned unless contextAvailable is
        // set.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the base inflater but swaps in a wrapped context, so inflated views see
        // the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper built for one activity must not be reused after attaching to another, so this
        // check fails when the fragment is reattached to a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories
                .fragmentViewModelFactory(
                        this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
