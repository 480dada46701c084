/*
 * Gives a web fragment subclass Hilt-style context wrapping and one-time field injection. On
 * either onAttach, it lazily wraps the fragment context in a component-aware ContextWrapper and
 * then injects through the generated component's injectWebViewFragment. getContext and the layout
 * inflater hand out that wrapper, so inflated views and context lookups see the component.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseChildFragment extends BaseWebFragment {
    private ContextWrapper componentContext;
    private boolean isBaseContext;
    /**
     * Guards inject, so repeated attach callbacks inject at most once.
     */
    private boolean injected = false;

    /**
     * Creates the wrapper once and keeps it for the fragment's life; the flag records whether
     * Hilt's getContext fix is disabled.
     */
    private void injectContextIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overrides inject without calling super.inject(), so only the WebViewFragment injection runs
     * here. The instance must implement GeneratedComponentManager and be a WebViewFragment, or the casts throw
     * ClassCastException.
     */
    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentAware) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWebViewFragment((WebViewFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // With no base context, such as before attach, the fragment reports no context unless the
        // fix is disabled, in which case it returns the wrapper.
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
        // Clones the inflater onto a wrapper so that inflated views get component-aware contexts.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment re-attached to a different activity fails this check, because the kept
        // wrapper still points at the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        inject();
    }
}
