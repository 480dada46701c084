/*
 * Kotlin Function1 singleton that logs any Throwable through Timber at error level with the
 * message "error"; syncUnknownLinksByType uses it as its doOnError hook.
 */
package app.sync2;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public Object invoke(Object object) {
        // The cast throws ClassCastException if a non-Throwable is passed.
        invoke((Throwable) object);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Timber.e(it, "error");
    }

    ErrorLogger() {
        super(1);
    }
}
