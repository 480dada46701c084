package app.webview;

import ci.w_2;

/**
 * Shared error handler for token refresh. It only logs, so the page is never notified of the
 * failure.
 */
final class RefreshErrorLogger extends oi.m_2 implements ni.l_2 {
    public static final RefreshErrorLogger INSTANCE = new RefreshErrorLogger();

    RefreshErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return w_2.a;
    }

    public final void invoke(Throwable error) {
        kk.a_2.a.e(error, "Error refreshing token");
    }
}
