/*
 * Kotlin Function0 singleton handed to lazy so that each MessagePreviewTextView builds its own
 * DefaultTypingDelegate on first use; every invoke returns a new instance.
 */
package com.welleno.android.ui.inbox.chat.widget;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import typing.DefaultTypingDelegate;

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
