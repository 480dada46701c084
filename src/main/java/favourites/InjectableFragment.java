/*
 * Hilt base for FavouritesFragment, built on InboxFragment. Attaching wraps the base context once
 * and injects the subclass through FavouritesFragmentInjector, using the generated component that
 * a lazily created component manager supplies. getContext returns that wrapper, inflation uses a
 * wrapped inflater, and view models go through Hilt's default factory.
 */
package favourites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.inbox.InboxFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.inbox.InboxFragment;

public abstract class InjectableFragment extends InboxFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;

    private final Object componentLock = new Object();

    // Lazily created in componentManager()
    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Created on the first call only; the flag is captured alongside it and not read
            // again.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A null base context with the fix flag clear means the fragment is not attached, so null
        // is returned; with the flag set, the earlier wrapper stays available.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The unlocked volatile check keeps later calls cheap; the locked recheck ensures only
            // one manager is created when threads race.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager that is cached in {@link #componentManager()}. Overridable so
     * that a custom component manager can be initialized.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach, which sets the base context that the wrapper wraps.
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a context wrapper bound to this fragment, and inflated views use it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    /**
     * Injects this fragment's members the first time it is called.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            // Marking first keeps injection to one run, even though both onAttach overloads call
            // this.
            injected = true;
            ((FavouritesFragmentInjector) generatedComponent()).inject(UnsafeCasts.<FavouritesFragment>unsafeCast(this));
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists, its activity must be this activity, so re-attaching to
        // another one fails the check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
