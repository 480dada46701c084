/*
 * Gives a ConstraintLayout-based header Hilt member injection. The constructor calls inject(),
 * which on its first call gets the component from a lazily created ViewComponentManager, casts it
 * to PostPreviewHeaderInjector and injects this view. The injected flag makes every later inject()
 * call a no-op.
 */
package com.welleno.android.ui.feed.feedcard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt view base class */
public abstract class PostPreviewHeaderBase extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;
  private boolean injected;

  PostPreviewHeaderBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a call back into inject() during injection does nothing.
      injected = true;
      ((PostPreviewHeaderInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
