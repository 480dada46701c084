/*
 * Gives a subclass a Hilt component, a wrapped context and member injection. Either onAttach
 * overload builds the context wrapper once and then runs injection once, through a component
 * manager that is created lazily under a lock. After that, getContext and onGetLayoutInflater hand
 * out contexts tied to this fragment's component, and ViewModels come from a factory that wraps
 * the default one.
 */
package app.pridelix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ActionBaseFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built on the first attach or getContext call and kept from then on; onAttach(Activity)
     * checks that any later attach uses the same activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from the platform flag when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the superclass context has become null.
     */
    private boolean contextReady;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private void initComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Both onAttach overloads call inject, and the platform may run both during one attach, so
     * this flag keeps injection to a single pass.
     */
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((UpgradeInjector) generatedComponent()).injectMembers((TlsUpgradeFailedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the field is set, and the
     * second null check inside the lock keeps createComponentManager to one call when threads
     * race.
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

    @Override
    public Context getContext() {
        // Before attach, with the flag unset, this returns null rather than wrapping a missing
        // context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater see a context bound to this fragment's component
        // rather than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

}
