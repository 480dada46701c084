/*
 * Base layout for the mention area that runs Hilt injection from its constructor. inject casts the
 * object from generatedComponent to MentionAreaListener and calls onReady with this view as a
 * MentionArea. The ViewComponentManager is created on first use. Because this runs inside the base
 * constructor, injection finishes before MentionArea's constructor body.
 */
package com.welleno.android.ui.conversation.reply.mention;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

// Injects the mention area through its Hilt component once, on construction.
public abstract class MentionAreaBase extends LinearLayout implements GeneratedComponentManager {
  private ViewComponentManager componentManager;
  /**
   * Set before onReady is called, so a repeat call to inject does nothing.
   */
  private boolean injected;

  MentionAreaBase(Context context, AttributeSet attrs) {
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
      ((MentionAreaListener)generatedComponent()).onReady((MentionArea)UnsafeCasts.unsafeCast(this));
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
