/*
 * Base for TabLayout that extends the Material TabLayout and fills the subclass's fields from a
 * Hilt view component during construction. inject gets the component through a
 * ViewComponentManager created on first use. It casts that component to TabLayoutInjector and
 * passes itself as a TabLayout. The injected flag stops repeat runs.
 */
package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt injection base for {@link TabLayout}.
 */
public abstract class TabLayoutBase extends com.google.android.material.tabs.TabLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    TabLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the TabLayout constructor body, so brandingService is set before any code
        // there.
        this.inject();
    }

    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = this.createComponentManager();
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((TabLayoutInjector) this.generatedComponent()).inject((TabLayout) Casts.unsafeCast(this));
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
