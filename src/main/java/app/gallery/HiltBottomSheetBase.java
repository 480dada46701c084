/*
 * Hilt-style base for bottom sheets. It lazily builds one FragmentComponentManager and wraps the
 * fragment's context so that lookups go through the component. On attach it injects the sheet once
 * through the generated component cast to GalleryInjector. getContext and the layout inflater hand
 * out the wrapped context, and view models come from the Hilt factory wrapped around the default
 * one. injectOnce casts this to GalleryBottomSheet, so the class only works as that sheet's base.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui.sheet.AvatarSheetFragment;

import app.dagger.multibindings.HiltViewModelFactories;

public abstract class HiltBottomSheetBase extends AvatarSheetFragment implements GeneratedComponentObject {
    private final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked locking in getComponentManager never reads a partly
     * published manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * Prevents a second injection when both the Context and the Activity onAttach overloads run
     * for one attach.
     */
    private boolean injected = false;
    private boolean isHiltContext;

    /**
     * The wrapper and the isHiltContext flag are set together, once, from the current base
     * context.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((GalleryInjector) getGeneratedComponent()).inject((GalleryBottomSheet) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless isHiltContext is set; after that it always returns the
        // same wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a component-aware wrapper so views inflated for this sheet
        // resolve dependencies through it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message when an existing wrapper belongs to another activity, that
        // is, when the same fragment instance is attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public final Object getGeneratedComponent() {
        // Built on first call through getComponentManager; later calls reuse the same manager.
        return getComponentManager().generatedComponent();
    }
}
