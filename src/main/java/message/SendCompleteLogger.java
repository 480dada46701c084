/*
 * Singleton onComplete handler for the send stream: when the stream completes, it writes an info
 * log entry and returns Unit, as a Kotlin zero-argument function must.
 */
package message;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import logging.Logger;

final class SendCompleteLogger extends Lambda implements Function0 {
    public static final SendCompleteLogger INSTANCE = new SendCompleteLogger();

    SendCompleteLogger() {
        super(0);
    }

    @Override
    public Object invoke() {
        logComplete();
        return Unit.INSTANCE;
    }

    public void logComplete() {
        Logger.AppLog.info("Send message stream complete.");
    }
}
