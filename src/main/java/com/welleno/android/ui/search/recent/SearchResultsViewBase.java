/*
 * Supplies Hilt injection for SearchResultsView. The constructor calls inject before any subclass
 * constructor body runs, so the injected fields are already set when SearchResultsView builds its
 * views.
 */
package com.welleno.android.ui.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SearchResultsViewBase extends LinearLayout implements GeneratedComponentManager {
    private ViewComponentManager componentManager;

    /**
     * Keeps a repeated inject call from injecting a second time.
     */
    private boolean injected;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ViewComponentManager getComponentManager() {
        // Created lazily on first request and reused afterwards.
        if(this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected void inject() {
        if(!injected) {
            injected = true;
            ((SearchResultsComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    SearchResultsViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }
}
