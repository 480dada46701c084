/*
 * Singleton one-argument function that writes its string argument to the app debug log and returns
 * Unit. A non-String argument fails the cast in the generic invoke.
 */
package com.welleno.android.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class TlsLogger extends Lambda implements Function1 {
    public static final TlsLogger INSTANCE = new TlsLogger();

    TlsLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((String) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(final String it) {
        Logger.AppLog.debug(it);
    }
}
