/*
 * Error callback for the background service refresh in prefetchService. The failure is only logged
 * with its throwable, so it is not passed on to any stream.
 */
package app.sync2;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SyncErrorHandler extends Lambda implements Function1 {

    public static final SyncErrorHandler INSTANCE = new SyncErrorHandler();

    SyncErrorHandler() {
        super(1);
    }

    public final void invoke(Throwable t) {
        Logger.Companion.e(t, "Error syncing service");
    }

    @Override // app.function.Function1
    public Object invoke(Object th) {
        // Casts the raw argument, so a non-Throwable throws ClassCastException.
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }
}
