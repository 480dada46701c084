/*
 * Base fragment that ties the media search fragment to Hilt's dependency graph. It lazily creates
 * one FragmentComponentManager, wraps the fragment's context so lookups through it reach the
 * component, and injects the fragment once on attach. It does this by casting the generated
 * component to MediaSearchFragmentComponent and passing itself as a MediaSearchFragment. Both
 * onAttach overloads build the context wrapper before injecting, and getContext and layout
 * inflation hand out wrapped contexts.
 */
package app.media.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import app.search3.BaseSearchFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class InjectableFragment extends BaseSearchFragment implements GeneratedComponentObject {

    /**
     * Built once from the first available host context and reused afterwards.
     */
    private ContextWrapper componentContext;

    private boolean contextFallbackEnabled;

    /**
     * Volatile so the unsynchronized first read in getComponentManager sees a fully built manager
     * created by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject; this flag turns the second call into a no-op.
     */
    private boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from both creating one.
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
            // The flag is set before injecting, so a repeated call returns early.
            this.injected = true;
            ((MediaSearchFragmentComponent) generatedComponent()).injectFragment((MediaSearchFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, null is returned unless contextFallbackEnabled was set, in which case
        // the wrapper built earlier is returned.
        if (super.getContext() == null && !this.contextFallbackEnabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's fragment factory so view models can be
        // supplied from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Layouts inflated for this fragment get a component-aware context as well.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The first attach passes because the wrapper is still null; a later attach must come from
        // the same activity or the check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    /**
     * Overridable hook that getComponentManager calls at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
