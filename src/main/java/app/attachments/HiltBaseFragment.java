package app.attachments;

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

/**
 * Base fragment that builds its Hilt component on first use and injects itself once, when first
 * attached.
 */
public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {
    // Created lazily under componentLock.
    private volatile FragmentComponentManager componentManager;

    // Ensures that injection runs only once.
    private boolean injected = false;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    // When set, getContext() returns the wrapped context even while super.getContext() is null.
    private boolean hiltEnabled;

    /**
     * Returns the {@link FragmentComponentManager} for this Fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes a manager built by one thread visible
        // to others, and the lock stops two threads from both creating one.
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
     * Returns the wrapped component context, or null while the fragment has no context.
     */
    @Override
    public Context getContext() {
        // A detached fragment reports no context unless the first wrapper was built with
        // hiltEnabled set.
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }

        ensureComponentContext();

        return componentContext;
    }

    /**
     * Injects this fragment once it is attached.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureComponentContext();

        inject();
    }

    /**
     * Returns an inflater bound to the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning binds inflated views to the component context rather than the plain host
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapperContext = componentContext;
        // The wrapper is built once and then reused, so a later attach must come from the same
        // activity.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureComponentContext();

        // inject() only runs once, even when both onAttach callbacks are called.
        inject();
    }

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment through the generated component; runs only once.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not retried on the
            // next attach.
            injected = true;
            ((HiltInjectable) this.generatedComponent()).inject((ShareBoxFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Built only once; hiltEnabled is read from the first context seen and never updated
            // after that.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
