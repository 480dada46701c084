/*
 * Singleton Function1 that the token upload uses as its error callback. It ignores the Throwable
 * and logs a fixed error message.
 */
package com.welleno.android.core.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class TokenPatchErrorHandler extends Lambda implements Function1 {
    public static final TokenPatchErrorHandler INSTANCE = new TokenPatchErrorHandler();

    /**
     * Generic entry point called through the Rx adapter; it casts the argument to Throwable and
     * returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.AppLog.error("Error patching FCM token. User will be logged out or stop receiving notifications.");
    }

    TokenPatchErrorHandler() {
        super(1);
    }
}
