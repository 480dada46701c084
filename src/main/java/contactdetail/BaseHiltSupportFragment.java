/*
 * Supplies Hilt injection for ContactDetailFragment, passing it to the generated component's
 * inject method cast as DirectChatComponent. The component manager is built lazily under a lock.
 * Each onAttach overload wraps the host context before it injects. Contexts from getContext and
 * onGetLayoutInflater are component-aware, and ViewModels come from Hilt's fragment factory.
 */
package contactdetail;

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

public abstract class BaseHiltSupportFragment extends BaseFragment implements GeneratedComponentObject {
    /**
     * When the flag check returns true, getContext keeps giving out the wrapper after
     * super.getContext() turns null.
     */
    private boolean contextInjected;
    /**
     * volatile makes the double-checked lock in getComponentManager publish a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Created once by ensureComponentContext; re-attachment to another activity fails the check in
     * onAttach(Activity).
     */
    private ContextWrapper contextWrapper;
    /**
     * Keeps inject to one call even though both onAttach overloads reach injectComponent.
     */
    private boolean injected = false;

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Must run after ensureComponentContext; both onAttach overloads keep that order.
     */
    protected void injectComponent() {
        if (!this.injected) {
            // Set before inject, so the second overload's call is a no-op.
            this.injected = true;
            ((DirectChatComponent) getGeneratedComponent()).inject((ContactDetailFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host context the wrapper is only handed out when the flag allows it.
        if (super.getContext() != null || this.contextInjected) {
            ensureComponentContext();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context bound to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if an earlier wrapper points at a different activity than the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectComponent();
    }

    private void ensureComponentContext() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() to avoid recursing through this class's getContext override.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is kept as the fallback Hilt wraps.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
