/*
 * Base card view that builds a Hilt view component manager on first use and reuses it afterwards.
 * From its constructor it asks the generated component to inject this view as a BottomBanner. The
 * injected flag limits field injection to one run per instance.
 */
package com.welleno.android.ui.base.bottombanner;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BottomBannerLayout extends MaterialCardView implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    BottomBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs inside the super constructor chain, before any subclass constructor body
        // executes.
        injectOnce();
    }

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

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a nested call to injectOnce during injection
            // returns at once.
            injected = true;
            // The generated component must implement BottomBannerComponent, and this view must be
            // a BottomBanner; otherwise the casts below throw ClassCastException.
            Object componentObject = generatedComponent();
            ((BottomBannerComponent) componentObject).injectBanner(UnsafeCasts.<BottomBanner>unsafeCast(this));
        }
    }
}
