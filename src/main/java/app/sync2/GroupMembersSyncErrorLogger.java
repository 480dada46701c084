/*
 * Logs a failed silent group-member sync at error level, with its throwable; refreshGroupMembers
 * uses the shared INSTANCE as the error callback of its one-shot member sync.
 */
package app.sync2;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class GroupMembersSyncErrorLogger extends Lambda implements Function1 {
    public static final GroupMembersSyncErrorLogger INSTANCE = new GroupMembersSyncErrorLogger();

    GroupMembersSyncErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Timber.e(it, "Failed to silently sync group members");
    }
}
