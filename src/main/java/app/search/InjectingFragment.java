/*
 * Gives the search fragment its dependency component and injects it once it attaches. On either
 * onAttach overload, initializeContext wraps the host context, then injectIfNeeded takes the
 * component from the lazily built FragmentComponentManager and injects the fragment as a
 * SearchAllFragment. getContext and onGetLayoutInflater hand out the wrapped context, so views and
 * lookups made through the fragment reach the component. The first attach fixes the wrapper for
 * the fragment's lifetime.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.search3.BaseSearchFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Wraps the fragment context for the component and injects SearchAllFragment on attach.
abstract class InjectingFragment extends BaseSearchFragment implements GeneratedComponentManager {

    /**
     * Built once by initializeContext from the first attached context and never reset; getContext
     * returns it in place of the host context.
     */
    private ContextWrapper componentContext;
    /**
     * Set from the FragmentGetContextFix flag at first initialization; while true, getContext
     * keeps returning the wrapper after the host context is gone.
     */
    private boolean hasHiltContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads run for the same attach.
     */
    private boolean injected = false;

    private void initializeContext() {
        if (componentContext == null) {
            // Uses super.getContext() rather than the override, since the override calls back into
            // this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two threads from each creating one; the field is volatile so the unlocked
        // read sees a fully built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            SearchFragmentComponent component = (SearchFragmentComponent) generatedComponent();
            // The cast requires the instance to be a SearchAllFragment; any other subclass fails
            // here.
            component.inject((SearchAllFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach unless hasHiltContext is set, there is no host context,
        // so null is returned without building the wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper around it, so views inflated for this fragment get a
        // context tied to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
