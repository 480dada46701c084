/*
 * Flowable retry check: each error is counted and tested by the predicate, and the result either
 * continues the retry loop or ends it with the same error.
 */
package app.util;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;

final class RetryOrErrorFlowableMapper extends Lambda<Publisher<? extends Throwable>>
        implements Function1<Throwable, Publisher<? extends Throwable>> {

    RetryOrErrorFlowableMapper(AtomicInteger retryCounter, Function1<? super Throwable, Boolean> predicate) {
        super(1);
        this.retryCounter = retryCounter;
        this.predicate = (Function1<Throwable, Boolean>) predicate;
    }

    /**
     * A false answer returns Flowable.error(attempt), which terminates the retry handler so
     * retryWhen fails with the original error; a true answer emits the error on to the delay step.
     */
    @Override
    public final Publisher<? extends Throwable> invoke(Throwable attempt) {
        Intrinsics.checkNotNullParameter(attempt, "attempt");
        return !RetryKt.shouldRetry(attempt, retryCounter, predicate) ? Flowable.error(attempt) : Flowable.just(attempt);
    }

    /**
     * The same counter instance that the delay mapper reads.
     */
    final AtomicInteger retryCounter;
    final Function1<Throwable, Boolean> predicate;
}
