/*
 * Success callback for the temp-file cleanup in FileCacheService. It logs a completion message at
 * info level and ignores the Boolean, so a cleanup that yields false is logged the same way.
 */
package app.sync2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class CleanupCompleteHandler extends Lambda implements Function1 {
    CleanupCompleteHandler() {
        super(1);
    }

    public final void invoke(Boolean bool) {
        AppLog app = AppLog.INSTANCE;
        String message = "File cache cleanup complete";

        app.i(message);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Boolean) obj);
        return Unit.INSTANCE;
    }

    public static final CleanupCompleteHandler instance = new CleanupCompleteHandler();
}
