/*
 * Base fragment that connects the subclass to a Hilt fragment component. getContext, onAttach and
 * onGetLayoutInflater all hand out contexts wrapped by FragmentComponentManager, so lookups
 * resolve through the component. The component manager is created lazily. Injection of the
 * subclass runs once, at the first onAttach of either overload.
 */
package app.directreports;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.Casts;
import dagger.hilt.internal.Preconditions;
import app.di.GeneratedComponentObject;
import app.dagger.multibindings.HiltViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentObject {
    /** The ContextWrapper for the component. */
    private ContextWrapper contextWrapper;
    /**
     * volatile plus componentLock give double-checked locking in getComponentManager, so a single
     * manager is created even with concurrent first calls.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * The wrapper is built from the base context only while it is still null; contextAvailable is
     * computed at that point too.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, and this returns null unless an earlier
        // ensureContextWrapper set contextAvailable to true.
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
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-wrapped context, so views inflated by this
        // fragment see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity than the one its wrapper
        // already refers to.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * Shared by both onAttach overloads, so injection runs on the first attach only.
     */
    private boolean injected = false;
    private boolean contextAvailable;
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((DirectReportsInjector) getGeneratedComponent()).inject(
                    Casts.<DirectReportsFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created for this fragment.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
