/*
 * Base fragment that wires Hilt dependency injection into the connected-service search screen. A
 * lazily built FragmentComponentManager supplies the component. On attach, the fragment wraps its
 * context in a component-aware ContextWrapper and injects itself once through
 * ConnectedServiceInjector. getContext, the layout inflater and the ViewModel factory all go
 * through that wrapper or component, so views and ViewModels created from this fragment reach the
 * same graph.
 */
package connectedservice;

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
import app.search3.BaseSearchFragment;

abstract class InjectableFragment extends BaseSearchFragment implements GeneratedComponentObject {
    private final Object componentLock = new Object();
    /**
     * volatile lets the double-checked lock in getComponentManager publish a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean hasComponentContext;

    /**
     * Guards inject so fields are filled only once, even though both onAttach overloads call it
     * and the framework can run both for a single attach.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This flag is read once, when the wrapper is built. When the fix is disabled,
            // getContext keeps returning the wrapper even after the base context is gone.
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ConnectedServiceInjector) getGeneratedComponent()).inject((ConnectedServiceSearchFragment) Casts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach, or after detach while the fix is enabled, the base context is null, so
        // null is returned and no wrapper is built.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a different activity would still hold a wrapper around
        // the old one, so a mismatched activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
