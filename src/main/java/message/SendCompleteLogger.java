package message;

import app.collections.Lambda;
import app.function.Function0;

import core.Unit;

import logging.Logger;

/**
 * Shared completion handler for message sends; it only writes one info line when a send stream
 * completes.
 */
final class SendCompleteLogger extends Lambda implements Function0 {
    public static final SendCompleteLogger INSTANCE = new SendCompleteLogger();

    SendCompleteLogger() {
        super(0);
    }

    @Override
    public Object invoke() {
        logComplete();
        return Unit.a;
    }

    public void logComplete() {
        Logger.AppLog.info("Send message stream complete.");
    }
}
