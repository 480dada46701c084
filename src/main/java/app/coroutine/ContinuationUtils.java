package app.coroutine;

import app.coroutine.intrinsics.CoroutineIntrinsics;
import app.util.ResultUtils;
import app.util.Unit;

import app.function.Function2;

import app.collections.Intrinsics;

public final class ContinuationUtils {
    /**
     * Creates the coroutine, wraps it with its context's interceptor and starts it by resuming
     * with Unit; its result reaches completion.
     */
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion)).resumeWith(ResultUtils.constructorImpl(Unit.INSTANCE));
    }
}
