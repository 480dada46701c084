/*
 * Success callback built once per delete request with the message id it logs. The received Message
 * is cast and ignored, so the log line names the requested id rather than anything from the
 * response.
 */
package app.feed.comment3;

import com.welleno.android.core.data.model.entity.message.Message;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.internal.Lambda;

final class DeleteSuccessLogger extends Lambda implements Function1 {
    final String messageId;

    DeleteSuccessLogger(String messageId) {
        super(1);
        this.messageId = messageId;
    }

    public final void logSuccess(Message message) {
        Logger.AppLog.logMessage("Delete message: " + messageId);
    }

    @Override
    public Object invoke(Object o) {
        logSuccess((Message) o);
        return Unit.INSTANCE;
    }
}
