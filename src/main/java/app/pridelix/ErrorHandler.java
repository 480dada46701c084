/*
 * Kotlin one-argument function object that logs any throwable as an error while getting the
 * account and returns Unit; a single shared INSTANCE is used.
 */
package app.pridelix;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import logging.Logger;

final class ErrorHandler extends Lambda implements Function1 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts its argument to Throwable and delegates to the typed
        // overload.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Logger.AppLog.error(throwable, "Error getting account");
    }

    ErrorHandler() {
        super(1);
    }
}
