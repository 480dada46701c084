/*
 * Connects a fragment to Hilt's dependency injection. Attaching builds one Hilt context wrapper
 * around the host context and injects the fragment as a TasksFragment through the component of a
 * lazily created FragmentComponentManager. getContext, the layout inflater and the default
 * ViewModel factory all go through that wrapper or component, so inflated views and view models
 * get Hilt-aware objects. Both onAttach overloads call injectIfNeeded, and the injected flag keeps
 * injection to a single pass.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableUiFragment extends BaseFragment implements GeneratedComponentManager {

    // Created lazily by getComponentManager().
    private volatile FragmentComponentManager componentManager;

    // The wrapped context handed out by getContext().
    private ContextWrapper contextWrapper;

    // When set, getContext() returns the wrapper even while the base context is null.
    private boolean contextReady;

    /**
     * Guards the one-time creation of componentManager in getComponentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Set just before inject runs, so a later onAttach skips injection.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only once and computes contextReady from the same base context, so
     * contextReady is true only when a wrapper already exists.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                    this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the volatile field publishes the finished manager to other threads,
     * and the second null check inside the lock stops two racing threads from each creating a
     * manager.
     */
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
     * The cast to TasksFragment is a checked cast, so any subclass other than TasksFragment fails
     * with ClassCastException when injected.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((TasksFragmentInjector) generatedComponent()).inject((TasksFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach, the base context is null, and null is returned unless
        // contextReady was set; when it is set, the cached wrapper is returned instead.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a fresh wrapper around the inflater itself, so views inflated for this
        // fragment see a Hilt-aware context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Rejects being attached again to a different activity than the one the context wrapper was
     * created for.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before ensureContextWrapper so the check compares against the earlier attach; on
        // the first attach it is null and the check passes.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // After a passing check this does nothing if the wrapper already exists.
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Called at most once, under componentLock, from getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        // The first call creates the manager, so injectIfNeeded can use this during onAttach.
        return getComponentManager().generatedComponent();
    }
}
