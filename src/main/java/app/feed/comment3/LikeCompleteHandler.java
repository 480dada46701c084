/*
 * Stateless completion callback for the like-message stream: MessageViewModel passes the shared
 * INSTANCE to subscribeBy, and invoke writes one fixed log line and returns Unit.
 */
package app.feed.comment3;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.internal.Lambda;

final class LikeCompleteHandler extends Lambda implements Function0 {
    public static final LikeCompleteHandler INSTANCE = new LikeCompleteHandler();

    LikeCompleteHandler() {
        super(0);
    }

    @Override
    public Object invoke() {
        logComplete();
        return Unit.INSTANCE;
    }

    public final void logComplete() {
        Logger.AppLog.logMessage("Like message stream complete.");
    }
}
