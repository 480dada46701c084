/*
 * Stateless function object shared through INSTANCE. It logs a throwable as a token-refresh error
 * and returns Unit; WebViewPresenter.refreshAccessToken uses it as its error handler.
 */
package app.webview;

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
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Timber.e(error, "Error refreshing token");
    }
}
