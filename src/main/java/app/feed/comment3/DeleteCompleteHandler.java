/*
 * Stateless completion callback for the delete-message stream: MessageViewModel passes the shared
 * INSTANCE to subscribeBy, and invoke writes one fixed log line and returns Unit.
 */
package app.feed.comment3;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.internal.Lambda;

final class DeleteCompleteHandler extends Lambda implements Function0 {
    public static final DeleteCompleteHandler INSTANCE = new DeleteCompleteHandler();

    DeleteCompleteHandler() {
        super(0);
    }

    @Override
    public Object invoke() {
        logComplete();
        return Unit.INSTANCE;
    }

    public final void logComplete() {
        Logger.AppLog.logMessage("Delete message stream complete.");
    }
}
