/*
 * A singleton one-argument function that logs a successful sign-out and returns Unit. The
 * presenter uses it as its sign-out success listener.
 */
package app.account.link;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

final class SignOutLogger extends Lambda implements Function1 {
    public static final SignOutLogger INSTANCE = new SignOutLogger();

    SignOutLogger() {
        super(1);
    }

    public final void logSignOutSuccess(Void result) {
        Timber.d("Success signing out", new Object[0]);
    }

    @Override
    public Object invoke(Object result) {
        logSignOutSuccess((Void) result);
        return Unit.INSTANCE;
    }
}
