/*
 * Text view base that lazily builds its Hilt view component manager and injects itself while being
 * constructed. It casts the generated component to ReadMoreTextViewInjector and itself to
 * ReadMoreTextView, so only a ReadMoreTextView can pass through inject.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltTextView extends AppCompatTextView implements GeneratedComponentManager<Object> {

    private ViewComponentManager componentManager;
    /**
     * Ensures the inject call body runs once per instance.
     */
    private boolean injected;

    HiltTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection happens before any subclass constructor body, so subclass code can rely on
        // injected fields there.
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        // Created on first use, which is the inject call made by the constructor.
        if (componentManager == null)
            componentManager = createComponentManager();
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ReadMoreTextViewInjector) generatedComponent())
                    .inject((ReadMoreTextView) Casts.unsafeCast(this));
        }
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
