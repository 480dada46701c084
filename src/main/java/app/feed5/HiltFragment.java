/*
 * Base fragment that wires dependency injection through a lazily built FragmentComponentManager.
 * On attach it wraps the host context once, then injects itself a single time through the
 * component, cast to ScheduledPostsComponent. getContext and onGetLayoutInflater hand out context
 * wrappers tied to this fragment, so views and lookups made through them are bound to this
 * fragment. The default view-model factory is passed through HiltViewModelFactories together with
 * the inherited factory.
 */
package app.feed5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.welleno.android.ui.base.BaseFragment;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentObject {

    private ContextWrapper componentContext;

    /**
     * When set, getContext() keeps returning the wrapped context even after the
     * fragment's own context has become null.
     */
    private boolean isHiltContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Builds the wrapper only on the first call; later calls keep that wrapper. The flag records
     * whether the get-context fix is disabled, which decides what getContext returns after detach.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it lazily on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so the second onAttach overload, or a repeat
            // attach, never injects twice.
            injected = true;
            ((ScheduledPostsComponent) getGeneratedComponent()).inject(Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once the base context is gone and the fix is enabled, report no context instead of the
        // wrapper built for the earlier attach.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initComponentContext();

        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper bound to this fragment rather than the bare
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity is rejected because the wrapper kept from the first
        // attach still refers to the old activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initComponentContext();

        injectOnce();
    }

    /**
     * Creates the component manager ({@link FragmentComponentManager}) returned by {@link
     * #componentManager()}.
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
        return componentManager().generatedComponent();
    }
}
