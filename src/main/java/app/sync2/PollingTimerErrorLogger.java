/*
 * Logs errors from the polling timer through Timber, tagged with the current thread name; the
 * single shared INSTANCE is the timer's error callback in PollingController.
 */
package app.sync2;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PollingTimerErrorLogger extends Lambda implements Function1 {
    public static final PollingTimerErrorLogger INSTANCE = new PollingTimerErrorLogger();

    PollingTimerErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the generic argument to Throwable and returns Unit, as Function1 requires.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Timber.e(e, "Thread: " + Thread.currentThread().getName() + ", PollingTimer: Error in polling timer.");
    }
}
