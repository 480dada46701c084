package app.sync2;

import ci.Unit;

import kk.a_2;

import app.function.Function1;

import app.collections.Lambda;

/**
 * Error callback for processMembershipChangedGroup; invoke(Object) casts to Throwable, so any
 * other argument throws ClassCastException.
 */
final class GroupsSyncErrorLogger extends Lambda implements Function1 {
    public static final GroupsSyncErrorLogger INSTANCE = new GroupsSyncErrorLogger();

    GroupsSyncErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        a_2.a.e(it, "Error syncing groups");
    }
}
