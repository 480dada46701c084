/*
 * Base bottom sheet that connects a fragment to Hilt. It wraps the context in a component context,
 * creates the fragment component manager lazily, and injects members on attach. Both onAttach
 * overloads build the context wrapper and then call inject, which runs once per instance and
 * passes this object to CommentOptionsEntryPoint as a CommentOptionsSheet. getContext,
 * onGetLayoutInflater and the default view model factory all return Hilt-wrapped versions.
 */
package app.comments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet.AvatarSheetFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableBottomSheetFragment extends AvatarSheetFragment implements GeneratedComponentManager
{
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private boolean contextInjected;
    /**
     * Created on first use with double-checked locking on componentLock; volatile lets other
     * threads see the finished manager without taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when the library's getContext fix is disabled; getContext then keeps returning
            // the wrapper after detach instead of null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    // Members are injected only once, on the first attach.
    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a second onAttach does not inject again. The
            // instance must be a CommentOptionsSheet for the cast to succeed.
            this.injected = true;
            ((CommentOptionsEntryPoint)this.generatedComponent()).injectCommentOptions((CommentOptionsSheet) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public Context getContext() {
        // Returns null once the fragment has lost its context, unless contextInjected is set.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a Hilt context wrapper, so views inflated through it see this
        // fragment's component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        boolean sameActivity = true;
        // Attaching again to an activity other than the one the wrapper was built for fails the
        // state check.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }
    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
