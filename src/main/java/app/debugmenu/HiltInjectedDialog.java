/*
 * Provides Hilt plumbing for a sheet fragment. A FragmentComponentManager is created lazily and
 * once, and it supplies the generated component. Inflaters and getContext return a component-aware
 * ContextWrapper. The first onAttach injects the fragment through DebugMenuDialogInjector. The
 * wrapper is built before injection on each attach path, so getContext is usable during injection.
 */
package app.debugmenu;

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
import app.ui.sheet.AvatarSheetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltInjectedDialog extends AvatarSheetFragment implements GeneratedComponentObject {
    private ContextWrapper componentContext;
    private boolean hiltEnabled;
    /**
     * The field is volatile so the double-checked lock in getComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // The first null check avoids taking the lock once the manager exists. The second check,
        // inside the lock, stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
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

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a component-aware wrapper, so views inflated for this
        // fragment see the Hilt context instead of the raw one.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so if the two onAttach overloads both run,
            // injection happens only once.
            this.injected = true;
            ((DebugMenuDialogInjector) getGeneratedComponent()).inject((DebugMenuDialog) Casts.unsafeCast(this));
        }
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hiltEnabled holds whether the get-context fix is disabled, and getContext reads it
            // once the fragment is detached.
            this.hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is allowed only to the same activity the cached wrapper was built from. A
        // different activity fails the state check.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null while detached unless hiltEnabled is true. In that case the cached wrapper
        // is returned, or a new one is built from the current context.
        if (super.getContext() == null && !this.hiltEnabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-annotated view models for this fragment can be
        // created.
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
