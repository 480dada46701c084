/*
 * Gives an InboxFragment base a component manager that is created once, a context wrapper, and a
 * single injection step. Either onAttach overload wraps the base context first and then injects
 * this instance, cast to InboxFragment, through a component cast to FragmentInjector. The injected
 * flag makes the second overload's call a no-op. getContext and the layout inflater expose context
 * wrappers built by the manager, and view models come through DefaultViewModelFactories.
 */
package inbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InboxBaseFragment extends BaseFragment implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * volatile, so the unlocked first check in getComponentManager never sees a manager that is
     * only partly built.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    /**
     * Set from isFragmentGetContextFixDisabled when the wrapper is first built; while it is false,
     * getContext gives null once the base context is null.
     */
    private boolean contextFixEnabled;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked creation: the outer check avoids locking after the first call, and the inner
     * check stops two racing threads from building two managers.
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
     * Runs its body only once per instance, so a later attach reuses the first wrapper and flag.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Setting the flag before inject makes repeat or re-entrant calls return early. A component
     * that does not implement FragmentInjector makes the cast throw ClassCastException.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((InboxFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the flag is true; otherwise it builds or reuses the
        // wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // The superclass attach must run first, because the wrapper is built from
        // super.getContext.
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a wrapper tied to this fragment, so inflated views see that
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper kept from an earlier attach must resolve to this same activity, otherwise the
        // check fails.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
