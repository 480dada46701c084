/*
 * Frame layout base that creates its Hilt view component manager lazily and injects itself from
 * its constructor. The generated component is cast to TranslationButtonViewInjector and this view
 * to TranslationButtonView, so the injector code requires the instance to be a
 * TranslationButtonView.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFrameLayout extends FrameLayout implements GeneratedComponentManager<Object> {

    /**
     * Guards inject so fields are injected at most once, even if a subclass calls inject again.
     */
    private boolean injected;
    private ViewComponentManager componentManager;

    HiltFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs inside the superclass constructor chain, so injected fields are set before any
        // subclass constructor body runs.
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        // Created on first request; the first call comes from inject during construction.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }

        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((TranslationButtonViewInjector) generatedComponent())
                    .inject((TranslationButtonView) Casts.unsafeCast(this));
        }
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
