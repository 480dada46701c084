/*
 * One-argument function that converts a span through the wrapped handler's fromSpan; the watcher
 * passes it to replaceSpansInRange, with the removal flag set, after single-character deletions.
 */
package com.welleno.android.ui.feed.altefen.editor;

import app.editor.spans2.SpanHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RemoveFormatMapper extends Lambda<Object> implements Function1<Object, Object> {
    final SpanHandler<?, ?> handler;

    RemoveFormatMapper(SpanHandler<?, ?> spanHandler) {
        super(1);
        this.handler = spanHandler;
    }

    @Override
    public final Object invoke(Object span) {
        return this.handler.fromSpan(span);
    }
}
