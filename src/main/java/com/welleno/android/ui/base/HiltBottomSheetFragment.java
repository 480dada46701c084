/*
 * Gives a bottom sheet dialog fragment a Fragment-scoped Hilt component and one-time field
 * injection on attach. On attach, the fragment's context is wrapped once by
 * FragmentComponentManager. injectOnce then fetches the generated component through the lazily
 * built manager and injects the fragment. getContext and onGetLayoutInflater both hand out wrapped
 * contexts, so lookups and inflated views go through the component. The Activity overload of
 * onAttach also checks that a repeated attach targets the same activity as the existing wrapper.
 */
package com.welleno.android.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for a bottom sheet fragment that holds the {@link
 * FragmentComponentManager} that provides Hilt generated components with Fragment scope.
 *
 * @see FragmentComponentManager
 */
public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManager {
    /**
     * Built on the first attach or non-null getContext call and never reset afterwards.
     */
    private ContextWrapper contextWrapper;

    /**
     * Records Hilt's FragmentGetContextFix flag when the wrapper is built. When true, getContext
     * keeps returning the stored wrapper even after the base context becomes null.
     */
    private boolean baseContextReady;

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    HiltBottomSheetFragment() {}

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(),
                            this);
            baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, null is returned instead of building a wrapper
        // around a null context.
        if (super.getContext() == null && !baseContextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // The casts require the generated component to implement ActivityComponent and the
            // concrete fragment to be a BottomSheetContainerFragment.
            ActivityComponent injector = (ActivityComponent) generatedComponent();
            injector.inject((BottomSheetContainerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before ensureContextWrapper wraps it.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The parent inflater is wrapped and cloned, so views inflated by this fragment see the
        // component-backed context. A new wrapper is built on every call.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        // The framework's onAttach(Context) can also reach this overload. Because the wrapper and
        // the injected flag are both guarded, the second pass creates nothing new.
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws when an existing wrapper belongs to another activity, which means the same
        // fragment instance was attached to a second activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Same double-checked locking as the activity base: one manager per fragment, created on first
     * use.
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
