/*
 * Base for FeedTabLayout that extends HorizontalScrollView and fills the subclass's fields from a
 * Hilt view component while it is being constructed. The constructor calls inject, which gets the
 * component through a ViewComponentManager created on first use. It casts that component to
 * FeedTabLayoutInjector and hands itself over as a FeedTabLayout. The injected flag makes any
 * later inject call do nothing.
 */
package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt injection base for {@link FeedTabLayout}.
 */
public abstract class FeedTabScrollView extends HorizontalScrollView implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    FeedTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclass constructor bodies run only after this returns, so injected fields are already
        // set when they start.
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            // Created on first access and reused, so every generatedComponent call goes through
            // the same manager.
            componentManager = this.createComponentManager();
        }

        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FeedTabLayoutInjector) this.generatedComponent()).inject((FeedTabLayout) Casts.unsafeCast(this));
        }
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
