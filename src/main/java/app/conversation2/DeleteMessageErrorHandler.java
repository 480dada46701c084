/*
 * Stateless shared callback that MessagesPresenter.deleteMessage gives to subscribeBy as its error
 * handler; it only writes a warning log with the failure.
 */
package app.conversation2;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class DeleteMessageErrorHandler extends Lambda implements Function1 {
    public static final DeleteMessageErrorHandler INSTANCE = new DeleteMessageErrorHandler();

    DeleteMessageErrorHandler() {
        super(1);
    }

    /**
     * Untyped Function1 entry point: it casts the argument to Throwable, so any other type fails
     * with ClassCastException, and returns Unit because Function1 must produce a value.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");

        Logger.AppLog.w(error, "Error deleting message. Will add to queue/");
    }
}
