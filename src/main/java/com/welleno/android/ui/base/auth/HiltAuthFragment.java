/*
 * Adds Hilt context wrapping and one-time injection through a ConnectorWebViewInjector to a
 * BaseWebFragment. Both onAttach overloads build the context wrapper once and then call inject.
 * inject casts the instance to GeneratedComponentManager to reach its component; this class does
 * not implement that interface, so the concrete subclass must. getContext and onGetLayoutInflater
 * hand out wrapped contexts.
 */
package com.welleno.android.ui.base.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.account.link.ConnectorWebViewFragment;
import app.account.link.ConnectorWebViewInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.webview.BaseWebFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that wraps its context with {@link FragmentComponentManager} and
 * injects itself through the Hilt generated components.
 *
 * @see FragmentComponentManager
 */
public abstract class HiltAuthFragment extends BaseWebFragment {

    /**
     * Created on the first attach or non-null getContext call and kept afterwards.
     */
    private ContextWrapper contextWrapper;

    /**
     * Hilt's FragmentGetContextFix flag. When true, getContext returns the stored wrapper after
     * the base context is gone.
     */
    private boolean baseContextReady;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(),
                            this);
            baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injected2 = false;

    @Override
    protected void inject() {
        // The flag is set before injecting, so the call from the second onAttach overload, or a
        // re-entrant one, does nothing.
        if (!injected2) {
            injected2 = true;
            // Both casts must hold: the instance must be a GeneratedComponentManager whose
            // component is a ConnectorWebViewInjector, and the fragment must be a
            // ConnectorWebViewFragment.
            ConnectorWebViewInjector injector = (ConnectorWebViewInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectFragment((ConnectorWebViewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this returns null rather than wrapping a null
        // context.
        if (super.getContext() == null && !baseContextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // super must run first so that ensureContextWrapper wraps a non-null base context.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the parent inflater over a fresh wrapper, so inflated views use the
        // component-backed context.
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(
                        inflater,
                        this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if the stored wrapper's activity differs from this one, meaning the fragment
        // instance was reused across activities.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
