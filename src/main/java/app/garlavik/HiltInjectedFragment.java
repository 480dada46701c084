/*
 * Adds Hilt plumbing to a BaseWebFragment. Inflaters and getContext return a component-aware
 * ContextWrapper, and the first attach injects through ExternalServiceWebViewFragmentInjector. It
 * keeps no component manager of its own: inject casts this to GeneratedComponentObject and to
 * ExternalServiceWebViewFragment, so the runtime object must be both.
 */
package app.garlavik;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.webview.BaseWebFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltInjectedFragment extends BaseWebFragment {
    private ContextWrapper componentContext2;
    private boolean hiltEnabled;
    private boolean injected3 = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    protected void inject() {
        if (!this.injected3) {
            // The flag is set before injecting, so repeated attach calls inject only once.
            this.injected3 = true;
            ((ExternalServiceWebViewFragmentInjector) ((GeneratedComponentObject) Casts.unsafeCast(this)).getGeneratedComponent()).inject((ExternalServiceWebViewFragment) Casts.unsafeCast(this));
        }
    }

    private void injectContextIfNeeded() {
        if (this.componentContext2 == null) {
            this.componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must target the activity the cached wrapper was built from, or the state
        // check fails.
        Preconditions.checkState(this.componentContext2 == null || FragmentComponentManager.findActivity(this.componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextIfNeeded();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless hiltEnabled is true. In that case the cached or newly
        // built wrapper is returned.
        if (super.getContext() == null && !this.hiltEnabled) {
            return null;
        }
        injectContextIfNeeded();
        return this.componentContext2;
    }
}
