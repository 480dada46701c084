/*
 * Base fragment that owns a Hilt component and injects itself once as a BaseWebFragment. The
 * component manager is created lazily and may be reached from several threads. Each onAttach first
 * wraps the context in a component-aware ContextWrapper and then calls inject, which casts the
 * generated component to WebFragmentInjector to fill this fragment's fields. getContext, the
 * layout inflater and the default ViewModel factory all go through Hilt, so views and view models
 * resolve from the same component.
 */
package app.webview;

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

import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager, app.di.GeneratedComponentObject {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked first null check in getComponentManager sees a fully published
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean isBaseContext;
    private boolean injected = false;
    private final Object componentLock = new Object();

    private void injectContextIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook that getComponentManager calls at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the second check under the lock stops two threads that both saw null
     * from each building a manager.
     */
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
     * Runs once. The casts throw ClassCastException if the component is not a WebFragmentInjector
     * or this is not a BaseWebFragment.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WebFragmentInjector) generatedComponent()).inject((BaseWebFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.isBaseContext) {
            return null;
        }
        injectContextIfNeeded();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextIfNeeded();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity, which would leave the kept wrapper tied
        // to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so that Hilt view models are created from this fragment's
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
