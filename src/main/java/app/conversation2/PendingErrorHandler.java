/*
 * Shared error callback for the observePending subscription in subscribePendingState; it logs a
 * fixed error line, and the Throwable itself is not passed to the logger.
 */
package app.conversation2;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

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
