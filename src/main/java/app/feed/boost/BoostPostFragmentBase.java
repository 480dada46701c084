/*
 * Hilt support base that gives the fragment a component-aware context, builds its component
 * manager lazily and injects the subclass's fields once. onAttach creates the wrapped context and
 * then injects through the generated component, so the fields are set before the view is created.
 * getContext and the layout inflater both return wrappers tied to this fragment's component.
 */
package app.feed.boost;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BoostPostFragmentBase extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean contextSet;
    /**
     * volatile plus the lock give double-checked creation, so concurrent callers share a single
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock;
    private boolean injected;

    public BoostPostFragmentBase() {
        this.lock = new Object();
        this.injected = false;
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Created once. contextSet records the flag and decides whether getContext keeps
            // returning the wrapper after the base context is gone.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        // The flag is set before injecting, so a repeat onAttach through either overload does not
        // inject a second time.
        if (!this.injected) {
            this.injected = true;
            ((BoostPostFragmentInjector) generatedComponent()).injectFragment((BoostPostFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag was not set. In every other
        // case the wrapper is returned, and created on first use.
        if (super.getContext() == null && !this.contextSet) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapping the inflater's own, bound to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        if (contextWrapper != null) {
            // A later attach to a different activity fails the state check, since the stored
            // wrapper is bound to the first activity.
            if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                sameActivity = false;
            }
            Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        }
        initComponentContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be supplied through the Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
