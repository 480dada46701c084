/*
 * Starts a suspend block that takes a receiver: the coroutine is created without being started,
 * wrapped by its context's interceptor, then resumed once with Unit, which runs the block and
 * later hands its outcome to completion.
 */
package app.coroutine;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.util.ResultUtils;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ContinuationUtils {
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)).resumeWith(ResultUtils.constructorImpl(Unit.INSTANCE));
    }
}
