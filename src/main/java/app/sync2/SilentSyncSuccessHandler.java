/*
 * Success callback for the alias silent-sync subscription. Each SyncResponse from
 * observeAliasChanges is logged at debug level with a fixed message, without looking at its
 * content, and the single shared instance is passed as a method reference.
 */
package app.sync2;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class SilentSyncSuccessHandler extends Lambda implements Function1 {
    SilentSyncSuccessHandler() {
        super(1);
    }

    public final void logSuccess(SyncResponse syncResponse) {
        AppLog app = AppLog.INSTANCE;
        String message = "Silently synced aliases";

        app.d(message);
    }

    @Override
    public Object invoke(Object obj) {
        logSuccess((SyncResponse) obj);
        return Unit.INSTANCE;
    }

    public static final SilentSyncSuccessHandler instance = new SilentSyncSuccessHandler();
}
