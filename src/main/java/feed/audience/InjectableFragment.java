/*
 * Sets up dependency injection for ExpandFeedAudienceFragment on top of the picker base, using
 * Hilt's FragmentComponentManager. On attach it builds a context wrapper once and injects once.
 * The component manager is created lazily under a lock, and both getContext and the layout
 * inflater hand out wrappers tied to this fragment's component.
 */
package feed.audience;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import app.picker.AbstractPickerFragment;
import app.dagger.multibindings.HiltViewModelFactories;

public abstract class InjectableFragment extends AbstractPickerFragment implements GeneratedComponentObject {

    /**
     * volatile so the double-checked creation in getComponentManager makes a fully built manager
     * visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Stops a second injection, since both onAttach overloads call inject.
     */
    private boolean injected = false;

    private ContextWrapper contextWrapper;

    private boolean injectionNeeded;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the real context when the wrapper is built, and later lets
            // getContext return the wrapper even when the base context is null.
            injectionNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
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
            ((ExpandFeedAudienceInjector) getGeneratedComponent()).inject((ExpandFeedAudienceFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Normally mirrors the base and returns null when detached; when injectionNeeded is true
        // the wrapper is returned instead, built first if needed.
        if (super.getContext() == null && !injectionNeeded) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context so views inflated for this fragment
        // can reach its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeat attach must come from the same activity as the existing wrapper; a different
        // activity fails this check, because the wrapper and injected objects belong to the first
        // one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base view model factory in Hilt's fragment factory, passing the base one
        // along.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
