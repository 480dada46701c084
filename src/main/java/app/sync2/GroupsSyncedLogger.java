/*
 * Logs a debug line when the group resync in processMembershipChangedGroup delivers its first
 * response; the response itself is ignored and the shared INSTANCE is reused.
 */
package app.sync2;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.SyncResponse;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class GroupsSyncedLogger extends Lambda implements Function1 {
    public static final GroupsSyncedLogger INSTANCE = new GroupsSyncedLogger();

    GroupsSyncedLogger() {
        super(1);
    }

    public final void logSynced(SyncResponse it) {
        Timber.d("Synced groups");
    }

    @Override
    public Object invoke(Object o) {
        logSynced((SyncResponse) o);
        return Unit.INSTANCE;
    }
}
