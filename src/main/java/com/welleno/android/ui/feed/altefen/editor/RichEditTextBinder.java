/*
 * Static setters that inject a MarkdownRenderer and an EventBus into a RichEditText by writing its
 * fields directly.
 */
package com.welleno.android.ui.feed.altefen.editor;

import ui.markdown.MarkdownRenderer;

import app.sync.EventBus;

public final class RichEditTextBinder {
  public static void setEditorWatcher(RichEditText view, MarkdownRenderer provider) {
    view.markdownProvider = provider;
  }

  public static void setEditorCallback(RichEditText view, EventBus rxEventBus) {
    view.rxEventBus = rxEventBus;
  }
}
