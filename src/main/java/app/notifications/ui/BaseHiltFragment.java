/*
 * Base fragment that connects its subclass to a Hilt component: it wraps the host context in a
 * component context, lazily builds a FragmentComponentManager, and on attach injects the instance
 * once through the generated component. getContext, the layout inflater and the default ViewModel
 * factory all go through the Hilt wrappers so views and ViewModels see the component. inject
 * treats this as a NotificationSettingsFragment and the component as a FragmentInjector.
 */
package app.notifications.ui;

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

/**
 * Base fragment that wraps its context for Hilt and injects {@link NotificationSettingsFragment}
 * on attach.
 */
public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentObject {

    /**
     * Guards creation of componentManager in getComponentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Holds the result of isFragmentGetContextFixDisabled, read once when the wrapper is first
     * built.
     */
    private boolean contextReady;
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Keeps injection to one run although both onAttach overloads call inject.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only once; later calls, such as a second onAttach, keep the first
     * wrapper.
     */
    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a manager.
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

    protected void inject() {
        if (!injected) {
            injected = true;

            final NotificationSettingsFragment fragment = Casts.unsafeCast(this);

            FragmentInjector injector = ((FragmentInjector) getGeneratedComponent());

            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Without a parent context the wrapped context is only handed out when contextReady is set
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a Hilt context wrapper so views inflated by this fragment
        // resolve dependencies from its component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails if an existing wrapper belongs to a different activity, which happens when the
        // same fragment instance is attached to another activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent(){
        return this.getComponentManager().generatedComponent();
    }

}
