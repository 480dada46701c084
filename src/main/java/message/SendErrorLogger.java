package message;

import app.collections.Intrinsics;
import app.collections.Lambda;
import app.function.Function1;

import core.Unit;

import logging.Logger;

/**
 * Shared error handler for message sends. A failure ends as a warning log carrying the throwable
 * and nothing else.
 */
final class SendErrorLogger extends Lambda implements Function1 {
    public static final SendErrorLogger INSTANCE = new SendErrorLogger();

    SendErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.a;
    }

    public void invoke(Throwable error) {
        Intrinsics.f(error, "error");
        Logger.AppLog.warn(error, "error sending message");
    }
}
