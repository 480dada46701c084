/*
 * Hilt base for the search fragment: the FragmentComponentManager is created lazily under a lock.
 * The base context and the layout inflater are wrapped so they resolve against that component.
 * SearchFragmentInjector is applied once, on the first onAttach. The class is package-private and
 * is meant to be extended by SearchResultsFragment.
 */
package app.ui.search;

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
import app.search3.BaseSearchFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class HiltBaseSearchFragment extends BaseSearchFragment implements GeneratedComponentObject {

    /**
     * Volatile together with lock makes the creation in getComponentManager happen only once
     * across threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Shared by both onAttach overloads, so the presenter is injected only once.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SearchFragmentInjector) generatedComponent()).inject(Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Gives null only when the base context is missing and contextAvailable is false.
        if (super.getContext() == null && !contextAvailable) {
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component-aware context into inflated views.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        Preconditions.checkState(
                wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        initContextWrapper();
        inject();
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
