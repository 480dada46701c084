/*
 * A stateless error callback that logs any throwable with a fixed message and returns Unit, shared
 * through one singleton.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

final class ErrorLogger implements Function1<Throwable, Unit> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public Unit invoke(Throwable throwable) {
        Timber.e(throwable, "Error caught in Stream");
        return Unit.INSTANCE;
    }

    ErrorLogger() {
    }
}
