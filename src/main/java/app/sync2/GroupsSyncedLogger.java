package app.sync2;

import ci.Unit;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kk.a_2;

import app.function.Function1;

import app.collections.Lambda;

/**
 * Shared callback for processMembershipChangedGroup's successful syncGroups result; the
 * SyncResponse argument is never read.
 */
final class GroupsSyncedLogger extends Lambda implements Function1 {
    public static final GroupsSyncedLogger INSTANCE = new GroupsSyncedLogger();

    GroupsSyncedLogger() {
        super(1);
    }

    public final void logSynced(SyncResponse it) {
        a_2.a.a("Synced groups");
    }

    @Override
    public Object invoke(Object o) {
        logSynced((SyncResponse) o);
        return Unit.INSTANCE;
    }
}
