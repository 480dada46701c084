/*
 * A stateless shared error handler for the post-action request stream. It logs the throwable at
 * error level through Timber with a fixed message and returns Unit, so nothing is rethrown.
 */
package app.clientaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ClientActionErrorHandler extends Lambda implements Function1 {
    public static final ClientActionErrorHandler INSTANCE = new ClientActionErrorHandler();

    ClientActionErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        this.invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Timber.e(error, "Error posting client action");
    }
}
