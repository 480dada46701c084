/*
 * Supplies dependency injection for ShareChipsView. The constructor runs inject, which fetches the
 * generated component from a lazily created ViewComponentManager and hands this view to it through
 * ViewInjector.
 */
package com.welleno.android.ui.feed.altefen.chips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.Casts;

import app.di.GeneratedComponentObject;

public abstract class ShareChipsViewBase extends FrameLayout implements GeneratedComponentObject {

	private ViewComponentManager componentManager;
	private boolean injected;

	ShareChipsViewBase(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		inject();
	}

	protected ViewComponentManager createComponentManager() {
		return new ViewComponentManager(this, false);
	}

	@Override
	public final Object getGeneratedComponent() {
		return getComponentManager().generatedComponent();
	}

	public final ViewComponentManager getComponentManager() {
		if (componentManager == null) {
			componentManager = createComponentManager();
		}
		return componentManager;
	}

	protected void inject() {
		// The flag makes later calls do nothing, so injection happens at most once per view.
		if (!injected) {
			injected = true;
			ViewInjector viewInjector = (ViewInjector) getGeneratedComponent();
			// The cast to ShareChipsView assumes that is the concrete subclass.
			viewInjector.inject((ShareChipsView) Casts.unsafeCast(this));
		}
	}
}
