/*
 * Connects a fragment to a dependency-injection component and injects it when it attaches. Both
 * onAttach overloads run initContext, which wraps the base context once, and then inject, whose
 * flag keeps injection to a single pass. inject gets the component through getGeneratedComponent,
 * which builds the FragmentComponentManager lazily via createComponentManager. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups from this fragment and the views it
 * inflates go through that component. ViewModel creation also goes through a component-aware
 * factory.
 */
package app.conversation.media;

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
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentObject {

    private ContextWrapper componentContext;
    private boolean contextInjected;

    /**
     * Volatile so that a manager published by one thread is fully visible to the unlocked read in
     * getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private void initContext() {
        // The wrapper is built once and then cached; later attaches reuse it, and
        // onAttach(Activity) checks it against the new activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag read here decides whether getContext keeps returning the cached wrapper
            // once the base context is gone.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    /**
     * Get the FragmentComponentManager to provide container access to the concrete implementation.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check is the fast path, and the second check under
        // componentLock stops two racing threads from each creating a manager.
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
        // Both attach overloads call this, so the flag makes injection run only once.
        if (!injected) {
            injected = true;
            // Only a MediaAndDocsFragment can be injected here; for any other subclass the cast to
            // it fails.
            MediaAndDocsComponent generatedComponent = (MediaAndDocsComponent) getGeneratedComponent();
            generatedComponent.inject((MediaAndDocsFragment) Casts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null while there is no base context, unless the flag set in initContext says to
        // keep exposing the wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a component-aware wrapper, so views inflated for this
        // fragment resolve their context through the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A fragment that is attached again to a different activity fails here, because the cached
        // wrapper still points at the first one.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    /**
     * Creates the FragmentComponentManager. This method can be overridden if more specialized access
     * to generated components is needed.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, which remains the fallback inside the Hilt factory.
        return HiltViewModelFactories.fragmentViewModelFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
