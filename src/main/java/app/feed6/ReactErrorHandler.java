/*
 * Logs the failure of FeedEventPresenter.like's request after doOnError has already scheduled the
 * ReactionFeedEventJob fallback; nothing is shown to the user.
 */
package app.feed6;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class ReactErrorHandler extends Lambda implements Function1 {
    /**
     * One shared instance, since the handler keeps no state.
     */
    public static final ReactErrorHandler INSTANCE = new ReactErrorHandler();

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.INSTANCE.e(error, "Error reacting to post");
    }

    ReactErrorHandler() {
        super(1);
    }
}
