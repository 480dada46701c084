/*
 * Base picker fragment that wires itself into a Hilt fragment component. On attach, it wraps the
 * host context in a component-aware wrapper and injects the fragment once through
 * FeedRecipientPickerInjector. getContext and the layout inflater both hand out such wrappers
 * instead of the raw context. The component manager is created lazily on first use behind a lock,
 * and view models come from a Hilt factory that wraps the default one.
 */
package feed.picker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import app.picker.AbstractPickerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends AbstractPickerFragment implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so the double-checked creation in getComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;

    /**
     * Set from the Hilt getContext-fix flag. When it is false, getContext returns null while the
     * fragment has no base context.
     */
    private boolean contextChecked;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Creates the wrapper only on the first call; later calls, including reattaches, keep that
     * first wrapper.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    /**
     * The flag makes injection run only once, even though both onAttach overloads call this. The
     * cast assumes this fragment is a FeedRecipientPickerFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FeedRecipientPickerInjector) generatedComponent())
                    .injectFragment((FeedRecipientPickerFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once the flag is true, the wrapper is returned even when the base context is gone.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater see a component-aware context rather than the
        // plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // Fails when a wrapper already exists for a different activity, meaning the fragment was
        // kept across a change of host.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        inject();
    }

    /**
     * Overridable factory; getComponentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this fragment can be supplied by
        // Hilt.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Returns the generated component used to inject dependencies into this fragment. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
