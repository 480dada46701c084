package app.editor.spans;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.util.CrashLogKt;

/**
 * Logging tree that forwards warnings and errors to the crash log.
 */
public final class LogTree extends Logger.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        // Only warnings and more severe messages are logged
        return priority >= Log.WARN;
    }

    /**
     * Writes one crash-log line per message, e.g. "5: Net: timeout" for a WARN (Log.WARN is 5). A
     * throwable is recorded separately.
     */
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        CrashLogKt.log(priority + ": " + tag + ": " + message);

        if (t != null) {
            CrashLogKt.recordException(t);
        }
    }
}
