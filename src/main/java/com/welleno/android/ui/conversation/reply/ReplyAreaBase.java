/*
 * Base view for the reply area that runs Hilt member injection from its constructor. The
 * constructor calls injectIfNeeded, which gets the component from generatedComponent, casts it to
 * ReplyComponent and passes this view in as a ReplyArea. generatedComponent goes through a
 * ViewComponentManager that is created on first use and then reused.
 */
package com.welleno.android.ui.conversation.reply;

import android.content.Context;
import android.util.AttributeSet;

import com.welleno.android.ui.base.reply.BaseReplyArea;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

// Injects the reply area through its Hilt component once, on construction.
public abstract class ReplyAreaBase extends BaseReplyArea implements GeneratedComponentManager {
  /**
   * Null until the first getComponentManager call, then cached so every generatedComponent call
   * uses the same manager.
   */
  private ViewComponentManager componentManager;
  /**
   * Set before the inject call, so a repeat call does nothing.
   */
  private boolean injected;

  ReplyAreaBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    injectIfNeeded();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ReplyComponent)generatedComponent()).inject((ReplyArea)UnsafeCasts.unsafeCast(this));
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
