/*
 * A Kotlin function object that logs a throwable at error level through Timber. The single
 * INSTANCE serves as the error callback for the message subscription in MessageHighlightPresenter.
 */
package message.highlight;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class HighlightErrorLogger extends Lambda implements Function1 {
    public static final HighlightErrorLogger INSTANCE = new HighlightErrorLogger();

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Timber.e(error, "Error getting message");
    }

    HighlightErrorLogger() {
        // Arity 1 matches the single Throwable argument.
        super(1);
    }
}
