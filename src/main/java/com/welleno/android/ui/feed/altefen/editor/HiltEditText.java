/*
 * Base editor view that performs Hilt member injection on itself. The constructor calls inject,
 * which lazily creates a ViewComponentManager, takes its generated component as an EditorInjector
 * and passes this view in as a RichEditText.
 */
package com.welleno.android.ui.feed.altefen.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.linkedin.android.spyglass.ui.MentionsEditText;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEditText extends MentionsEditText implements GeneratedComponentManager<Object> {

    private boolean injected;

    private ViewComponentManager componentManager;

    HiltEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs inside the superclass-constructor chain of any subclass, so subclass field
        // initializers and constructor bodies execute after injection.
        inject();
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        // The flag makes later inject calls no-ops, so injection happens at most once per view.
        if (!this.injected) {
            this.injected = true;
            ((EditorInjector) generatedComponent()).inject((RichEditText) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }
}
