/*
 * ConstraintLayout base for AvatarView that owns a Hilt ViewComponentManager and injects the
 * view's dependencies from each constructor. generatedComponent goes through getComponentManager,
 * so the manager is created on first use before inject casts the component to AvatarViewInjector
 * and passes this view to it as an AvatarView.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ManagedAvatarLayout extends ConstraintLayout implements GeneratedComponentManager {
    private ViewComponentManager componentManager;
    private boolean injected;

    protected ViewComponentManager createComponentManager() {

        // The false flag tells Hilt that this view has no fragment bindings.
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ViewComponentManager getComponentManager() {
        // The manager is created on the first request and then kept, so createComponentManager
        // runs at most once per view; subclasses can override it to supply another manager.
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }
        return this.componentManager;
    }

    protected void inject() {
        // Later calls do nothing, so each view is injected only once.
        if(!injected){
            injected = true;
            AvatarViewInjector avatarViewInjector = (AvatarViewInjector) generatedComponent();
            avatarViewInjector.injectAvatarView((AvatarView) UnsafeCasts.unsafeCast(this));
        }
    }

    ManagedAvatarLayout(Context context) {
        super(context);
        inject();
    }

    ManagedAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    ManagedAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }
}
