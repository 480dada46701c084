/*
 * Singleton onError handler for the send stream. The generic invoke casts its argument to
 * Throwable and delegates to the typed overload, which requires a non-null error and logs it as a
 * warning.
 */
package message;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import logging.Logger;

final class SendErrorLogger extends Lambda implements Function1 {
    public static final SendErrorLogger INSTANCE = new SendErrorLogger();

    SendErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public void invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.AppLog.warn(error, "error sending message");
    }
}
