/*
 * Stateless shared callback that MessagesPresenter.deleteMessage gives to subscribeBy for each
 * Message the deletion emits; it only logs that message at debug level.
 */
package app.conversation2;

import kotlin.Unit;

import com.welleno.android.core.data.model.entity.message.Message;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DeleteMessageSuccessHandler extends Lambda implements Function1 {
    public static final DeleteMessageSuccessHandler INSTANCE = new DeleteMessageSuccessHandler();

    DeleteMessageSuccessHandler() {
        super(1);
    }

    public final void invoke(Message message) {
        Logger.AppLog.d("Successfully deleted message %s", message);
    }

    /**
     * Untyped entry point: it casts to Message and returns Unit, since Function1 must produce a
     * value.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Message) obj);
        return Unit.INSTANCE;
    }
}
