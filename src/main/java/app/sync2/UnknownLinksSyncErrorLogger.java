/*
 * Singleton Kotlin Function1 used as startUnknownLinksSync's error callback; it logs the Throwable
 * through Timber at error level with the message "Unknown Links failed to sync" and returns Unit.
 */
package app.sync2;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UnknownLinksSyncErrorLogger extends Lambda implements Function1 {

    public static final UnknownLinksSyncErrorLogger INSTANCE = new UnknownLinksSyncErrorLogger();

    @Override
    public Object invoke(Object object) {
        // A non-Throwable argument makes this cast throw ClassCastException.
        invoke((Throwable) object);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Timber.e(it, "Unknown Links failed to sync");
    }

    UnknownLinksSyncErrorLogger() {
        super(1);
    }
}
