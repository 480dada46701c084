package app.sync2;

import ci.Unit;

import kk.a_2;

import app.function.Function1;

import app.collections.Lambda;

/**
 * Error callback for that unknown-group fetch; invoke(Object) casts to Throwable, so any other
 * argument throws ClassCastException.
 */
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
        a_2.a.e(it, "Silent sync unknown groups failed.");
    }
}
