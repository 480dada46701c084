/*
 * Supplies Hilt injection for ConversationDetailFragment. The FragmentComponentManager is created
 * lazily under a lock. On attach, the host context is first wrapped in a component-aware
 * ContextWrapper, and then the generated component, cast to ConversationDetailCallback, receives
 * the fragment through attachFragment. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and getDefaultViewModelProviderFactory sends ViewModel creation through Hilt's
 * factories.
 */
package app.conversation.detail;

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
import app.ui.photo.PhotoUploadFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends PhotoUploadFragment implements GeneratedComponentObject {
    /**
     * Read from FragmentGetContextFix when the wrapper is first built; while true, getContext
     * keeps returning the wrapper even once super.getContext() is null.
     */
    private boolean contextInjected;
    /**
     * volatile so the double-checked locking in getComponentManager never hands another thread a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Built once and never reset here, so each later attach reuses it; onAttach(Activity) checks
     * that it still belongs to the same activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Both onAttach overloads call injectComponent, and this flag keeps injection to a single run.
     */
    private boolean injected = false;

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Overridable factory; getComponentManager calls it at most once per fragment instance.
     */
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

    protected void injectComponent() {
        if (!this.injected) {
            // The flag is set before the component call, so a second onAttach overload returns at
            // once.
            this.injected = true;
            ((ConversationDetailCallback) getGeneratedComponent()).attachFragment((ConversationDetailFragment) Casts.unsafeCast(this));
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
        // The clone carries a context tied to this fragment's component, so views inflated through
        // it can reach that component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // checkState throws when an earlier attach built a wrapper for another activity, for
        // example a retained fragment re-attached after its activity was recreated.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectComponent();
    }

    private void ensureComponentContext() {
        if (this.contextWrapper == null) {
            // super.getContext() is the raw host context, not this class's overridden getContext,
            // which would recurse back into this method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
