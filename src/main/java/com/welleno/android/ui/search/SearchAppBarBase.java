/*
 * Hooks the search app bar view into Hilt. The constructor calls inject, which creates the view
 * component manager on first use and has the generated component attach to the concrete
 * SearchAppBarLayout.
 */
package com.welleno.android.ui.search;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.Casts;
import app.di.GeneratedComponentObject;

public abstract class SearchAppBarBase extends AppBarLayout implements GeneratedComponentObject {
  private ViewComponentManager componentManager;
  /**
   * Guards inject so it runs at most once.
   */
  private boolean injected;

  SearchAppBarBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  /**
   * Created lazily on first call, without locking, so it is meant for the UI thread.
   */
  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Runs inside the superclass constructor. SearchAppBarLayout's constructor reads brandingService
   * right after super returns, so it depends on this having run first.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchAppBarCallback) generatedComponent()).attachTo((SearchAppBarLayout) Casts.unsafeCast(this));
    }
  }
}
