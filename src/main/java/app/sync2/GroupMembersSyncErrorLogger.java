package app.sync2;

import ci.Unit;

import kk.a_2;

import app.function.Function1;

import app.collections.Lambda;

/**
 * Error callback for refreshGroupMembers; the same instance serves every group, so the message
 * names no group id.
 */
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
        a_2.a.e(it, "Failed to silently sync group members");
    }
}
