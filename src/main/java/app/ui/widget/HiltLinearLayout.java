/*
 * LinearLayout base that injects itself through Hilt from its constructor. It lazily creates a
 * ViewComponentManager and casts that manager's generated component to ViewInjector. Because
 * injection runs inside the super constructor, any subclass field initializers run afterwards and
 * overwrite injected values.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.Casts;
import app.di.GeneratedComponentObject;

public abstract class HiltLinearLayout extends LinearLayout implements GeneratedComponentObject {

    private ViewComponentManager componentManager;
    private boolean injected;

    HiltLinearLayout(Context context) {
        super(context);
        inject();
    }

    /**
     * No locking here, unlike the fragment bases.
     */
    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }

        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ViewInjector) generatedComponent()).injectView(Casts.unsafeCast(this));
        }
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
