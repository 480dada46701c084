/*
 * Stateless Kotlin one-argument function, shared through INSTANCE, that logs a token refresh
 * failure at error level via Timber.
 */
package linkedaccounts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;


final class RefreshErrorLogger extends Lambda implements Function1 {
    public static final RefreshErrorLogger INSTANCE = new RefreshErrorLogger();

    RefreshErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Throwable or the cast fails; Unit is returned as Kotlin callers
        // expect.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        Timber.e(th, "Error refreshing token");
    }
}
