/*
 * Logs a debug line when a silent group-member sync succeeds; refreshGroupMembers uses the shared
 * INSTANCE as its success callback, and the SyncResponse it gets is never read.
 */
package app.sync2;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.SyncResponse;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class GroupMembersSyncedLogger extends Lambda implements Function1 {
    public static final GroupMembersSyncedLogger INSTANCE = new GroupMembersSyncedLogger();

    GroupMembersSyncedLogger() {
        super(1);
    }

    public final void logSynced(SyncResponse it) {
        Timber.d("Silently synced group members");
    }

    @Override
    public Object invoke(Object o) {
        logSynced((SyncResponse) o);
        return Unit.INSTANCE;
    }
}
