/*
 * Logs a failed registration-start request at error level. The untyped invoke, reached through
 * Function1, casts its argument to Throwable, delegates and returns Unit; a non-Throwable argument
 * throws ClassCastException.
 */
package com.welleno.android.ui.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class PostStartErrorHandler extends Lambda implements Function1 {
    public static final PostStartErrorHandler INSTANCE = new PostStartErrorHandler();

    PostStartErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Timber.e(e, "Error posting registration start");
    }
}
