/*
 * Base relative layout that injects itself during construction, casting its view component to
 * GenericListItemViewInjector and calling inject once.
 */
package com.welleno.android.ui.widget.coreui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableRelativeLayout extends RelativeLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;
  private boolean injected;

  /**
   * Injection runs before any subclass constructor body. A subclass field set by it survives only
   * if that field has no initializer of its own.
   */
  InjectableRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    injectIfNeeded();
  }

  /**
   * The manager is created on first use and reused afterwards.
   */
  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((GenericListItemViewInjector) generatedComponent()).inject(Casts.unsafeCast(this));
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
