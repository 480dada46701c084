package app.conversation2;

import lang.Unit;

import com.welleno.android.core.data.model.entity.message.Message;

import logging.Logger;

import app.function.Function1;

import app.collections.Lambda;

/**
 * Shared success callback for deleteMessage. It only logs the deleted message at debug level and
 * returns Unit.
 */
final class DeleteMessageSuccessHandler extends Lambda implements Function1 {
    public static final DeleteMessageSuccessHandler INSTANCE = new DeleteMessageSuccessHandler();

    DeleteMessageSuccessHandler() {
        super(1);
    }

    public final void invoke(Message message) {
        Logger.AppLog.d("Successfully deleted message %s", message);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Message) obj);
        return Unit.INSTANCE;
    }
}
