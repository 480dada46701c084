/*
 * Hilt base for AliasSelector. Its constructor calls inject(), which lazily creates a
 * ViewComponentManager and casts the component to AliasSelectorInjector to fill the subclass
 * fields. Because this runs inside the super constructor, those fields are set before
 * AliasSelector's own constructor body executes.
 */
package com.welleno.android.ui.feed.eventdetail.aliasselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AliasSelectorBase extends LinearLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    /**
     * Guards inject() so the fields are filled at most once per instance, even if inject() is
     * called again.
     */
    private boolean injected;

    AliasSelectorBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Creates the manager on first use and returns the same instance afterwards.
     */
    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AliasSelectorInjector) generatedComponent()).inject((AliasSelector) UnsafeCasts.unsafeCast(this));
        }
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }
}
