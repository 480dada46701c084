package com.welleno.android.ui.inbox.chat.widget;

import app.function.Function0;

import app.collections.Lambda;

import typing.DefaultTypingDelegate;

/**
 * Arity 0 in the super call matches Function0; every invoke returns a new delegate rather than a
 * shared one.
 */
final class TypingDelegateFactory extends Lambda<DefaultTypingDelegate> implements Function0<DefaultTypingDelegate> {
    public static final TypingDelegateFactory INSTANCE = new TypingDelegateFactory();

    TypingDelegateFactory() {
        super(0);
    }

    @Override
    public final DefaultTypingDelegate invoke() {
        return new DefaultTypingDelegate();
    }
}
