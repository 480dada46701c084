/*
 * Error callback for the alias silent-sync subscription in AliasRepository. It logs the Throwable
 * with a fixed message and returns Unit, as the Function1 contract requires.
 */
package app.sync2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class SilentSyncErrorHandler extends Lambda implements Function1 {
    public static final SilentSyncErrorHandler instance = new SilentSyncErrorHandler();

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        AppLog app = AppLog.INSTANCE;
        String str = "Error silently syncing aliases";

        app.e(th, str);
    }

    SilentSyncErrorHandler() {
        super(1);
    }
}
