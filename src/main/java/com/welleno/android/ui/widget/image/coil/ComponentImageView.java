/*
 * A base view that builds its Hilt view component lazily and injects itself into it once, from
 * inside its constructor. This runs before any subclass constructor body, so CoilImageView
 * declares its injected fields without initializers and the values set here stay in place.
 */
package com.welleno.android.ui.widget.image.coil;

import android.content.Context;
import android.util.AttributeSet;

import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;

import com.welleno.android.ui.widget.image.aspectratioimageview.AspectRatioImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ComponentImageView extends AspectRatioImageView implements GeneratedComponentManager<Object> {

    private ViewComponentManager componentManager;
    /**
     * Keeps injection to a single run even if inject is called again.
     */
    private boolean injected;

    ComponentImageView(Context context) {
        super(context);

        inject();
    }

    ComponentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inject();
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    /**
     * Built on first use and then reused, so every caller gets the same component.
     */
    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The cast works only when the component implements CoilImageViewInjector and this view is a
     * CoilImageView.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CoilImageViewInjector) generatedComponent()).injectImageView((CoilImageView) Casts.unsafeCast(this));
        }
    }
}
