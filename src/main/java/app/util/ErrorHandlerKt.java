/*
 * Returns the shared ErrorLogger singleton as a Kotlin error callback.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorHandlerKt {
    public static final Function1<Throwable, Unit> getErrorLogger() {
        return ErrorLogger.INSTANCE;
    }
}
