package notification.list;

import ci.w_2;

import app.function.l_2;

import app.collections.m_2;

/**
 * Error handler for the notification center load. It only logs, so a failed load leaves the view
 * unchanged.
 */
final class LogFetchErrorAction extends m_2 implements l_2 {
    public static final LogFetchErrorAction INSTANCE = new LogFetchErrorAction();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return w_2.a;
    }

    public final void invoke(Throwable it) {
        oi.l_2.f(it, "it");
        kk.a_2.a.e(it, "Error fetching notification center");
    }

    LogFetchErrorAction() {
        super(1);
    }
}
