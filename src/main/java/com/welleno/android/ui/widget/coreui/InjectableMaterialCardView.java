/*
 * Base card view that injects itself as soon as it is constructed, casting its view component to
 * IlloExplainerViewCallback and calling onExplainerReady once.
 */
package com.welleno.android.ui.widget.coreui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableMaterialCardView extends MaterialCardView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;
  private boolean injected;

  /**
   * Injection runs inside this constructor, before any subclass constructor body. A subclass field
   * filled here keeps its value only if it has no initializer of its own.
   */
  InjectableMaterialCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((IlloExplainerViewCallback) generatedComponent()).onExplainerReady(Casts.unsafeCast(this));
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
