/*
 * Logs the failure of FeedEventPresenter.unarchive's request, after doOnError has queued
 * ArchiveFeedEventJob with a false flag.
 */
package app.feed6;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class UnarchiveErrorHandler extends Lambda implements Function1 {
    /**
     * One shared instance serves every unarchive call, since the handler captures no per-call
     * state.
     */
    public static final UnarchiveErrorHandler INSTANCE = new UnarchiveErrorHandler();

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.INSTANCE.e(error, "Error unarchiving item");
    }

    UnarchiveErrorHandler() {
        super(1);
    }
}
