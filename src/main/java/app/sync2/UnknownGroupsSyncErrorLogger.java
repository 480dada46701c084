/*
 * Logs at error level, with the throwable, when the background fetch of groups not yet stored
 * locally fails; syncUnknownGroupsFromIds passes the shared INSTANCE as its error callback.
 */
package app.sync2;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class UnknownGroupsSyncErrorLogger extends Lambda implements Function1 {
    public static final UnknownGroupsSyncErrorLogger INSTANCE = new UnknownGroupsSyncErrorLogger();

    UnknownGroupsSyncErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Timber.e(it, "Silent sync unknown groups failed.");
    }
}
