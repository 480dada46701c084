/*
 * Provides the dependency injection setup for RegisterAccountFragment. Attaching builds a Hilt
 * context wrapper around the host context and then runs inject once. inject asks the lazily
 * created FragmentComponentManager for its generated component and lets it fill the fragment's
 * fields. Layout inflation and the default ViewModel factory go through the same Hilt wrapper and
 * factories, so views and view models see the injected graph.
 */
package app.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import com.welleno.android.ui.registration.RegistrationFragment;

//hilt injectable fragment
public abstract class InjectableFragment extends RegistrationFragment implements GeneratedComponentObject {

    /**
     * Keeps inject to a single run per instance, even though both onAttach overloads call it.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;

    /**
     * The cast requires the concrete instance to be a RegisterAccountFragment and the generated
     * component to implement RegisterAccountInjector.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RegisterAccountInjector) getGeneratedComponent()).inject((RegisterAccountFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is no wrapper and super returns null, so null passes through. Once
        // contextReady is set, the wrapper is still returned after super.getContext() turns null.
        if (super.getContext() == null && !contextReady) {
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

    /**
     * Builds the wrapper only once, from the first attached context, and fixes contextReady at the
     * same moment.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = this.contextWrapper;
        // A wrapper left over from an earlier attach must belong to this same activity, so a
        // retained fragment moved to a new activity fails this check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * Retrieves the Hilt {@link FragmentComponentManager}, creating it lazily.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile read skips the lock once the manager is set,
            // and the second check under componentLock stops two threads from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
