/*
 * Base fragment that wires dependency injection through Hilt's FragmentComponentManager. On attach
 * it creates a context wrapper and injects once, through the generated component cast to
 * FragmentInjector. getContext and onGetLayoutInflater then hand out the wrapped context, so
 * inflated views see the component-aware context. The component manager is created lazily under a
 * lock, and view models come from Hilt's factory.
 */
package directory;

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

import com.welleno.android.ui.base.BaseFragment;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unsynchronized first null check in getComponentManager see a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * True when the get-context fix is disabled; getContext then returns the wrapper even after
     * the base context is gone.
     */
    private boolean hasContext;

    private void ensureContext() {
        if (contextWrapper == null) {
            // Created only once; later calls reuse the same wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager, creating it on first use. */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field.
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
     * Subclasses may override this to supply another manager; getComponentManager calls it at most
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if the fragment was already attached with a context from another activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /** The ContextWrapper for this Fragment. */
    @Override
    public Context getContext() {
        // When detached and the fix is enabled, this returns null, just as an unwrapped fragment
        // would.
        if (super.getContext() == null && !hasContext) {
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

    protected void inject() {
        // Both onAttach overloads call inject, so the injected flag makes injection run once per
        // instance.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    /** Returns a LayoutInflater bound to this fragment's wrapped context. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper of its own context, so views inflated by this
        // fragment reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns the ViewModelProvider.Factory for this Fragment. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models can be created by Hilt, falling back to the
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
