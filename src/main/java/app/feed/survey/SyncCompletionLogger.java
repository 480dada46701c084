/*
 * Logs completion of the message sync restarted after a summary post; its single INSTANCE is
 * passed as the completion handler.
 */
package app.feed.survey;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SyncCompletionLogger extends Lambda<Unit> implements Function0<Unit> {
    public static final SyncCompletionLogger INSTANCE = new SyncCompletionLogger();

    @Override
    public Unit invoke() {
        Logger.AppLog.info("Completed syncing conversations");
        return Unit.INSTANCE;
    }

    SyncCompletionLogger() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }
}
