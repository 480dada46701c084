/*
 * Base sheet fragment that connects a subclass to a dependency-injection component through Dagger
 * Hilt's fragment component manager. On attach, it wraps the context once in a wrapper that
 * carries this fragment's component. It then runs member injection a single time. getContext, the
 * layout inflater and the default ViewModel factory all go through that wrapper or component, so
 * subclasses and the views they inflate see injected dependencies. The component manager is
 * created lazily under a lock and shared by all callers.
 */
package app.feed.sheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import app.ui.sheet.AvatarSheetFragment;
import app.dagger.multibindings.HiltViewModelFactories;

public abstract class HiltFragment extends AvatarSheetFragment implements GeneratedComponentObject {
    /**
     * Built once by ensureContext and reused for every later call; it is null until the first
     * attach or getContext call that reaches ensureContext.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * volatile so the double-checked locking in getComponentManager never exposes a half-built
     * manager to another thread.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call inject, and this flag keeps injection to a single run.
     */
    private boolean injected = false;
    /**
     * Read from FragmentGetContextFix when the wrapper is created; getContext uses it to decide
     * whether to return null while the base context is null.
     */
    private boolean useCustomContext;

    // Wraps the base context once so the fragment's component can be resolved from it.
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.useCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the manager exists, and the
     * second check under the lock stops two threads from both creating one.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Injects members only once, on the first attach.
    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so a second attach callback on the same instance skips
            // injection.
            this.injected = true;
            ((IconExplainerFragmentComponent) getGeneratedComponent()).injectIconExplainer((IconExplainerFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While the base context is null, this returns null unless useCustomContext is set;
        // otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.useCustomContext) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned into a component-aware wrapper, so views inflated for this
        // fragment resolve dependencies from its component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The first attach passes because no wrapper exists yet. A later attach must come from the
        // same activity the wrapper was built on, or checkState fails.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels requested from this fragment can be built by the
        // injection framework, with the base factory passed in alongside.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
