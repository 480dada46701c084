/*
 * Logs failures from the typing subject through doOnError in typingEvents, before
 * TypingErrorFallback replaces the error with a default model.
 */
package app.sync2;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TypingErrorLogger extends Lambda implements Function1 {

    public static final TypingErrorLogger INSTANCE = new TypingErrorLogger();

    TypingErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Logger.Companion.e(it, "Typing failure");
    }

    @Override // app.function.Function1
    public Object invoke(Object th) {
        // Casts the raw argument, so a non-Throwable throws ClassCastException.
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }
}
