/*
 * Frame layout base that injects itself as a VideoPlayerView from its constructor through a Hilt
 * view component. The component manager is created on first use and cached, and generatedComponent
 * goes through it.
 */
package com.welleno.android.ui.base.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.di.Casts;
import app.di.GeneratedComponentObject;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectedFrameLayout extends FrameLayout implements GeneratedComponentObject {
  private ViewComponentManager componentManager;
  private boolean injected;

  InjectedFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * The injected flag limits injection to one run per instance even if a subclass calls this
   * again; the cast requires this instance to be a VideoPlayerView.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((VideoPlayerViewInjector) generatedComponent()).inject((VideoPlayerView) Casts.unsafeCast(this));
    }
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }
}
