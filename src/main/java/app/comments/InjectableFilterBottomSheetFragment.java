package app.comments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import app.ui.sheet.AvatarSheetFragment;

import app.di.c_2;
import app.di.d_2;

/**
 * Hilt base for CommentFilterSheet. It wraps the fragment context, owns the component manager and
 * injects members when the fragment attaches.
 */
public abstract class InjectableFilterBottomSheetFragment extends AvatarSheetFragment implements c_2
{
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private boolean contextInjected;
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    private boolean injected = false;
    
    /**
     * The wrapper is built on the first call and kept. Later calls reuse it even if the base
     * context changes.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
            this.contextInjected = hh.a_2.a(super.getContext());
        }
    }
    
    @Override
    public final Object y4() {
        return this.componentManager().y4();
    }
    
    /**
     * Double-checked locking. The volatile field lets reads skip the lock once the manager is set,
     * and the second check under the lock stops two threads creating separate managers.
     */
    public final dagger.hilt.android.internal.managers.f_2 componentManager() {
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
            this.injected = true;
            ((CommentFilterEntryPoint)this.y4()).injectCommentFilter((CommentFilterSheet) nh.e_2.a(this));
        }
    }
    
    @Override
    public Context getContext() {
        // Before attach there is no base context, so null is returned instead of a wrapper.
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
        // Both onAttach overloads call inject, and the injected flag keeps injection to a single
        // run.
        this.inject();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive the wrapped context rather than the plain
        // one.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.f_2.c(onGetLayoutInflater, this));
    }
    
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        boolean sameActivity = true;
        // sameActivity is false only when a wrapper already exists and belongs to a different
        // activity.
        if (componentContext != null && dagger.hilt.android.internal.managers.f_2.d(componentContext) != activity) {
            sameActivity = false;
        }
        d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }
    
    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }
    
    @Override
    public j0_2.b_2 getDefaultViewModelProviderFactory() {
        return kh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
