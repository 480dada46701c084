package app.sync2;

import ci.Unit;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kk.a_2;

import app.function.Function1;

import app.collections.Lambda;

/**
 * Success callback for refreshGroupMembers; one shared instance serves every group, and the
 * SyncResponse argument is not read.
 */
final class GroupMembersSyncedLogger extends Lambda implements Function1 {
    public static final GroupMembersSyncedLogger INSTANCE = new GroupMembersSyncedLogger();

    GroupMembersSyncedLogger() {
        super(1);
    }

    public final void logSynced(SyncResponse it) {
        a_2.a.a("Silently synced group members");
    }

    @Override
    public Object invoke(Object o) {
        logSynced((SyncResponse) o);
        return Unit.INSTANCE;
    }
}
