/*
 * Logs a failure from the one-shot notification-centre load as an error through Timber; it serves
 * as the onError handler passed to subscribeBy there.
 */
package notification.list;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

final class LogFetchErrorAction extends Lambda implements Function1 {
    public static final LogFetchErrorAction INSTANCE = new LogFetchErrorAction();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        // Unit is returned because Function1 must yield an Object.
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error fetching notification center");
    }

    LogFetchErrorAction() {
        super(1);
    }
}
