/*
 * Gives ReactionsPagerFragment Hilt injection and a component-aware context. Attaching builds a
 * context wrapper once and then runs injection once; both onAttach overloads follow that order.
 * The component manager is created lazily and shared behind a lock. getContext, the layout
 * inflater and the default ViewModel factory all return component-aware versions, so views and
 * view models created by the fragment can reach its bindings.
 */
package app.feed.reactions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.dagger.multibindings.HiltViewModelFactories;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

/**
 * Hilt base for {@link ReactionsPagerFragment}: wraps the fragment context and injects the
 * fragment when it is attached.
 */
public abstract class HiltFragment extends BaseFragment implements GeneratedComponentObject {
    private ContextWrapper contextWrapper;
    /**
     * Holds the flag value read once from the attach context; getContext uses it to choose between
     * returning null and building a wrapper.
     */
    private boolean contextReady;

    // Created lazily with double-checked locking
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set to true before the injector runs, so later attaches never inject a second time.
     */
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected void inject() {
        // Both onAttach overloads reach this method, and AndroidX Fragment.onAttach(Context) also
        // calls onAttach(Activity) when a host activity exists. The flag lets only the first call
        // inject.
        if (!injected) {
            injected = true;
            FragmentInjector casted = (FragmentInjector)generatedComponent();
            ReactionsPagerFragment unsafeCast = (ReactionsPagerFragment) Casts.unsafeCast(this);
            casted.inject(unsafeCast);
        }
    }

    @Override public Context getContext() {
        // Before attach the base context is null, so the method returns null unless the flag was
        // set. Otherwise the same wrapper is returned on every call.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The wrapper is built before injection, so injected code that asks for the context gets
        // the wrapped one.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a component wrapper, so views inflated through it see the
        // fragment's component context and not the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach the saved wrapper must resolve to the same activity. A fragment
        // re-attached to another activity fails here rather than keep a wrapper around the old
        // one.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initContext();
        inject();
    }

    /**
     * Creates the {@link FragmentComponentManager}; subclasses may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so view models requested by this fragment can be created
        // through Hilt, with the plain factory as the base.
        return HiltViewModelFactories.fragmentViewModelFactory(this, factory);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
