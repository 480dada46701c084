package app.conversation2;

import lang.Unit;

import logging.Logger;

import app.function.Function1;

import app.collections.Lambda;

/**
 * Error callback for the pending-state stream. It logs without the throwable, and the view is not
 * told.
 */
final class PendingErrorHandler extends Lambda implements Function1 {
    public static final PendingErrorHandler INSTANCE = new PendingErrorHandler();

    PendingErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.AppLog.e("Error obtaining pending information for conversation.");
    }
}
