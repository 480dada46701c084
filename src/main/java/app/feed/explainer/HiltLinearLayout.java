package app.feed.explainer;

import android.content.Context;
import android.widget.LinearLayout;

import app.di.Casts;
import app.di.GeneratedComponentObject;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base layout that injects its dependencies through its generated component when it is created.
 */
public abstract class HiltLinearLayout extends LinearLayout implements GeneratedComponentObject {
	/**
	 * Set before the component is asked for, so a second call does nothing, and an injection that
	 * throws is not retried.
	 */
	private boolean injected;

	HiltLinearLayout(Context context) {
		super(context);
		// Runs during construction, so a subclass override of inject or createComponentManager
		// runs before that subclass's own fields are initialised.
		inject();
	}

	private ViewComponentManager componentManager;

	@Override
	public final Object getGeneratedComponent() {
		return getComponentManager().generatedComponent();
	}

	/**
	 * Returns the component manager, creating it on first use.
	 */
	public final ViewComponentManager getComponentManager() {
		// Created lazily, so an override of createComponentManager is used on first access.
		if (componentManager == null) {
			componentManager = createComponentManager();
		}
		return componentManager;
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			ComponentInjector injector = (ComponentInjector) getGeneratedComponent();
			injector.inject(Casts.unsafeCast(this));
		}
	}

	protected ViewComponentManager createComponentManager() {
		return new ViewComponentManager(this, false);
	}
}
