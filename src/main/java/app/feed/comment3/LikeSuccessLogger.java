/*
 * Success callback for one like request, holding the message id and like flag captured when
 * MessageViewModel subscribed. invoke casts its argument to Message, ignores it, and logs both
 * captured values, e.g. "Like message: 42, didLike: true".
 */
package app.feed.comment3;

import com.welleno.android.core.data.model.entity.message.Message;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.internal.Lambda;

final class LikeSuccessLogger extends Lambda implements Function1 {
    final String messageId;
    final boolean didLike;

    LikeSuccessLogger(String messageId, boolean didLike) {
        super(1);
        this.messageId = messageId;
        this.didLike = didLike;
    }

    public final void logSuccess(Message message) {
        Logger.AppLog.logMessage("Like message: " + messageId + ", didLike: " + didLike);
    }

    @Override
    public Object invoke(Object o) {
        logSuccess((Message) o);
        return Unit.INSTANCE;
    }
}
