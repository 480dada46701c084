/*
 * One-argument Kotlin function object that logs a Throwable as a state-observation error;
 * TranslationButtonView passes its INSTANCE as the onError callback.
 */
package com.welleno.android.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class ErrorHandler extends Lambda implements Function1 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    ErrorHandler() {
        // Arity 1.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument throws ClassCastException here.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Logger.AppLog.e(it, "Error observing state");
    }
}
