/*
 * Base class that gives a LightboxFragment a Hilt fragment component and performs its field
 * injection. The component manager is built lazily, exactly once, and generatedComponent reads
 * through it. Both onAttach overloads wrap the host context and then inject. Injection casts the
 * component to FragmentInjectable and this fragment to LightboxFragment, so the concrete subclass
 * must be a LightboxFragment. getContext and the layout inflater both hand out the wrapped
 * context, so views and lookups made from this fragment go through the component.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends BaseFragment implements
        GeneratedComponentObject {

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean needsContextFix;
    /**
     * Both onAttach overloads call injectIfNeeded, and this flag keeps injection to a single run.
     */
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper. Later attaches reuse it, which is why
     * onAttach(Activity) verifies the activity.
     */
    private void ensureContext() {
        if (contextWrapper == null) {

            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded together with the wrapper; getContext reads it once the superclass context
            // becomes null.
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gets the component manager which manages the components.
     *
     * @return The component manager.
     */
    public final FragmentComponentManager getComponentManager() {

        // Standard "double check" locking. The extra check synchronized block
        // ensures that only one thread executes the initialization.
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
            // The flag is set before inject runs, so a failing inject is not retried on a later
            // attach.
            injected = true;
            ((FragmentInjectable) generatedComponent())
                    .inject(Casts.<LightboxFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the superclass context is null and this returns null, unless the recorded
        // flag is set; then the earlier wrapper is returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context, so views inflated for this fragment can
        // reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // Throws when the fragment is attached to a different activity than the one its existing
        // wrapper was built from.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    /**
     * Creates the component manager for this fragment.
     *
     * @return The new component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created through Hilt.
        return HiltViewModelFactories.fragmentViewModelFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
