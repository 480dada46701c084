/*
 * Logs any error from the message sync restarted after a summary post, recording the throwable
 * with context; its single INSTANCE is the error handler.
 */
package app.feed.survey;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final SyncErrorLogger INSTANCE = new SyncErrorLogger();

    @Override
    public Unit invoke(Throwable it) {
        Logger.AppLog.logException(it, "Error syncing messages ahead of time for notification");
        return Unit.INSTANCE;
    }

    SyncErrorLogger() {
        // Arity 1 matches the one-argument invoke.
        super(1);
    }
}
