/*
 * Shared one-argument Kotlin callback used as the error handler for the folder analytics post. Its
 * generic invoke casts the argument to Throwable, logs it as an error, and returns Unit.
 */
package analytics2;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PostFailureLogger extends Lambda implements Function1 {
    public static final PostFailureLogger INSTANCE = new PostFailureLogger();

    PostFailureLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Logger.INSTANCE.error(it, "Failed to post analytics");
    }
}
