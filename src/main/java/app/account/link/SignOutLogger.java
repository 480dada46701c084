package app.account.link;

import ci.w_2;
import app.collections.m_2;

/**
 * Shared success listener for sign-out; the Void result is always null.
 */
final class SignOutLogger extends m_2 implements ni.l_2 {
    public static final SignOutLogger INSTANCE = new SignOutLogger();

    SignOutLogger() {
        super(1);
    }

    public final void logSignOutSuccess(Void result) {
        kk.a_2.a.a("Success signing out", new Object[0]);
    }

    @Override
    public Object invoke(Object result) {
        logSignOutSuccess((Void) result);
        return w_2.a;
    }
}
