/*
 * Hilt base fragment that wraps the host context and injects fields once, on attach. Both onAttach
 * overloads build the ContextWrapper and then call inject. inject casts the generated component to
 * FragmentInjectable and injects this fragment. The component comes from a lazily created
 * FragmentComponentManager. getContext, the layout inflater and the default ViewModel factory are
 * all routed through Hilt's wrapper and component manager.
 */
package app.feed3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends AbstractFeedPagerFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;
    /**
     * Both onAttach overloads call inject, so this flag is what stops a second injection.
     */
    private boolean injected = false;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Set from FragmentGetContextFix when the wrapper is first built. It decides whether
     * getContext may still return the wrapper once the real context is gone.
     */
    private boolean contextAvailable;

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * The wrapper is built once and never cleared here, so every later call keeps the first
     * wrapper.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
            // Don't inject multiple times.
            injected = true;
            ((FragmentInjectable) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach the super context is null, and null is returned instead of the old wrapper
        // unless the fix is disabled.
        if (super.getContext() == null && !contextAvailable) {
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context makes inflated views see the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the existing wrapper points at another activity, checkState fails rather than leaving
        // the fragment injected for the old one.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so injected ViewModels can be created for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
