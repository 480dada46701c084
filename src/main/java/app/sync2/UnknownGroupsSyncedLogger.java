/*
 * Logs at info level when the background fetch of groups not stored locally returns its first
 * batch; syncUnknownGroupsFromIds uses the shared INSTANCE as its success callback and ignores the
 * response.
 */
package app.sync2;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.SyncResponse;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class UnknownGroupsSyncedLogger extends Lambda implements Function1 {
    public static final UnknownGroupsSyncedLogger INSTANCE = new UnknownGroupsSyncedLogger();

    UnknownGroupsSyncedLogger() {
        super(1);
    }

    public final void logSynced(SyncResponse it) {
        Timber.i("Silent sync unknown groups success.");
    }

    @Override
    public Object invoke(Object o) {
        logSynced((SyncResponse) o);
        return Unit.INSTANCE;
    }
}
