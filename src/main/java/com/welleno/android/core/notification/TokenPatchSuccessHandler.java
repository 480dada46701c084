/*
 * Singleton Function1 that the token upload uses as its success callback. It ignores the
 * ApiResource it receives and logs a fixed info message.
 */
package com.welleno.android.core.notification;

import com.welleno.android.core.data.model.remote.ApiResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class TokenPatchSuccessHandler extends Lambda implements Function1 {
    public static final TokenPatchSuccessHandler INSTANCE = new TokenPatchSuccessHandler();

    TokenPatchSuccessHandler() {
        super(1);
    }

    public final void logPatchSuccess(ApiResource<Object> resource) {
        Logger.AppLog.info("Sucessfully patched token");
    }

    @Override
    public Object invoke(Object o) {
        logPatchSuccess((ApiResource) o);
        return Unit.INSTANCE;
    }
}
