/*
 * Shared stateless factory whose invoke builds a new DefaultTypingDelegate on each call;
 * TypingToolbar hands its single INSTANCE to a lazy so that each toolbar gets exactly one
 * delegate.
 */
package com.welleno.android.ui.conversation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import typing.DefaultTypingDelegate;

final class ToolbarDelegateFactory extends Lambda<DefaultTypingDelegate> implements Function0<DefaultTypingDelegate> {
  public static final ToolbarDelegateFactory INSTANCE = new ToolbarDelegateFactory();

  ToolbarDelegateFactory() {
    super(0);
  }

  @Override
  public final DefaultTypingDelegate invoke() {
    return new DefaultTypingDelegate();
  }
}
