/*
 * Logs that the registration-start request succeeded and ignores the response content. The untyped
 * invoke, reached through Function1 and from subscribeToPostStart, casts its argument to
 * ApiResource, calls handle and returns Unit.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.model.remote.ApiResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class PostStartSuccessHandler extends Lambda implements Function1 {
    public static final PostStartSuccessHandler INSTANCE = new PostStartSuccessHandler();

    PostStartSuccessHandler() {
        super(1);
    }

    public final void handle(ApiResource<Object> ignore) {
        Timber.i("Posted registration start");
    }

    @Override
    public Object invoke(Object o) {
        handle((ApiResource) o);
        return Unit.INSTANCE;
    }
}
