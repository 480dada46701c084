/*
 * Stateless error callback for the like-message stream, shared through INSTANCE. The untyped
 * invoke casts its argument to Throwable, logs it with a fixed message and returns Unit.
 */
package app.feed.comment3;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.internal.Lambda;

final class LikeErrorHandler extends Lambda implements Function1 {
    public static final LikeErrorHandler INSTANCE = new LikeErrorHandler();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.AppLog.logError(error, "Error liking message");
    }

    LikeErrorHandler() {
        super(1);
    }
}
