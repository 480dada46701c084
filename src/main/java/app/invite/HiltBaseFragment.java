/*
 * Base fragment that wires dependency injection into a picker fragment. On attach it wraps the
 * host context once and injects the instance through InviteMemberComponent at most once. The
 * component manager behind that is built lazily on first use. getContext and the layout inflater
 * hand out the wrapped context, and the ViewModel factory is routed through the injection
 * library's fragment factory.
 */
package app.invite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.picker.AbstractPickerFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends AbstractPickerFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    // Set before injecting so that the fragment is injected only once.
    private boolean injected = false;

    private ContextWrapper contextWrapper;

    /**
     * Read once, from the host context, when the wrapper is first built; it decides whether
     * getContext returns null when the fragment has no context.
     */
    private boolean disableGetContext;

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * @return the {@link FragmentComponentManager}.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked test skips the lock after the first creation, and
        // the locked test stops two threads from each creating a manager.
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
     * Creates the component manager.
     *
     * <p>Subclasses can override to create different kinds of component managers.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Returns the context wrapper, or null while detached unless the get-context fix is disabled
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Inflates with a context wrapped for this fragment
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Call super to get the default LayoutInflater.
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive the fragment-scoped wrapper instead of the
        // host's own context.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A fragment reattached to a different activity fails this check, since the wrapper built
        // on the first attach still points at the old activity.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    // Lazy initializes the context wrapper
    private void initContextWrapper() {
        // Built only on the first call; later attaches reuse it, which is why onAttach(Activity)
        // compares its activity against the wrapper's.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectIfNeeded() {
        // The casts assume the component is an InviteMemberComponent and this fragment an
        // InviteMemberFragment; a mismatch throws ClassCastException.
        if (!injected) {
            injected = true;
            ((InviteMemberComponent) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested by this fragment go through the
        // injection library's factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
