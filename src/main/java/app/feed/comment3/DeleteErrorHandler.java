package app.feed.comment3;

import app.function.Function1;

import lang.Unit;

import logging.Logger;

import app.collections.Lambda;

/**
 * Error callback for the delete stream. It only logs; the retry job was already scheduled by
 * doOnError.
 */
final class DeleteErrorHandler extends Lambda implements Function1 {
    public static final DeleteErrorHandler INSTANCE = new DeleteErrorHandler();

    /**
     * Untyped entry point; the argument must be a Throwable or the cast fails.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.AppLog.logError(error, "Error deleting message");
    }

    DeleteErrorHandler() {
        super(1);
    }
}
