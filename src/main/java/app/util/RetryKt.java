/*
 * Adds retry with a growing delay to Flowable and Observable sources. Each resubscription runs an
 * error through two chained steps that share one AtomicInteger: first a check that counts the
 * attempt and asks the predicate whether to go on, then a timer whose delay comes from that count.
 * An error the predicate rejects is re-emitted, which ends retryWhen with that error downstream;
 * an accepted one waits out the timer, whose tick triggers the resubscription.
 */
package app.util;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import timber.log.Timber;

public final class RetryKt {

    /**
     * Increments the counter before consulting the predicate, so the first retry sees a count of 1
     * and waits multiplier seconds rather than zero.
     */
    private static final boolean evaluateRetry(Throwable t, AtomicInteger retryCounter, Function1<? super Throwable, Boolean> predicate) {
        Timber.Forest logger = Timber.Forest;
        logger.e("Retrying " + t);
        retryCounter.incrementAndGet();
        boolean shouldRetry = predicate.invoke(t).booleanValue();
        logger.d("Retry predicate returned: " + shouldRetry);
        return shouldRetry;
    }

    /**
     * Example with multiplier 2 and maxDelay 10: successive errors wait 2, 4, 6, 8, 10 seconds and
     * then 10 seconds on every further retry, until the predicate answers false.
     */
    public static final <T> Flowable<T> retryWhenFlowable(Flowable<T> flowable, double multiplier, final double maxDelay, Function1<? super Throwable, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");

        final class FlowableRetryHandler extends Lambda<Publisher<?>> implements Function1<Flowable<Throwable>, Publisher<?>> {
            private static final Publisher toRetryCheckPublisher(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Publisher) function.invoke(value);
            }

            private static final Publisher toDelayPublisher(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Publisher) function.invoke(value);
            }

            public FlowableRetryHandler() {
                super(1);
            }

            @Override
            public final Publisher<?> invoke(Flowable<Throwable> attempts) {
                Intrinsics.checkNotNullParameter(attempts, "attempts");
                // A fresh counter is made each time retryWhen calls the handler, so each
                // subscription counts on its own; the counter is never reset while that
                // subscription lasts.
                AtomicInteger retryCounter = new AtomicInteger();

                Function1 orErrorMapper = new RetryOrErrorFlowableMapper(retryCounter, predicate);
                Function1 retryFn = new RetryDelayFlowableMapper(retryCounter, multiplier, maxDelay);
                // The order matters: the check step must run first so the counter is already
                // incremented when the delay step reads it, and so a rejected error stops the
                // chain before any timer starts.
                return attempts.flatMap(o -> toRetryCheckPublisher(orErrorMapper, o)).flatMap(o -> toDelayPublisher(retryFn, o));
            }
        }

        Function1 handler = new FlowableRetryHandler();
        Flowable<T> retried = flowable.retryWhen(o -> toPublisher(handler, o));
        Intrinsics.checkNotNullExpressionValue(retried, "multiplier: Double,\n    \u2026        )\n        }\n    }");
        return retried;
    }

    /**
     * Same scheme as retryWhenFlowable, built from the Observable mapper classes.
     */
    public static final <T> Observable<T> retryWhenObservable(Observable<T> observable, double multiplier, final double maxDelay, Function1<? super Throwable, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");

        final class ObservableRetryHandler extends Lambda<ObservableSource<?>> implements Function1<Observable<Throwable>, ObservableSource<?>> {
            private static final ObservableSource toRetryCheckSource(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(value);
            }

            private static final ObservableSource toDelaySource(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(value);
            }

            public ObservableRetryHandler() {
                super(1);
            }

            @Override
            public final ObservableSource<?> invoke(Observable<Throwable> attempts) {
                Intrinsics.checkNotNullParameter(attempts, "attempts");

                // One counter per handler call, shared by the check and the delay mapper below.
                AtomicInteger retryCounter = new AtomicInteger();
                Function1 orErrorMapper = new RetryOrErrorMapper(retryCounter, predicate);

                Function1 retryFn = new RetryDelayMapper(retryCounter, multiplier, maxDelay);
                // Check first, then delay, for the same reason as in the Flowable version.
                return attempts.flatMap(o -> toRetryCheckSource(orErrorMapper, o)).flatMap(o -> toDelaySource(retryFn, o));
            }
        }

        Function1 handler = new ObservableRetryHandler();
        Observable<T> retried = observable.retryWhen(o -> toObservableSource(handler, o));
        Intrinsics.checkNotNullExpressionValue(retried, "multiplier: Double,\n    \u2026    )\n            }\n    }");
        return retried;
    }

    // Bit 4 of the mask marks a missing predicate, which then retries on every error.
    public static Observable retryWhenObservableWithDefaults(Observable source, double multiplier, double maxDelay, Function1 predicate, int mask, Object marker) {
        if ((mask & 4) != 0) {
            predicate = (Function1) AlwaysRetryPredicate.INSTANCE;
        }

        return retryWhenObservable(source, multiplier, maxDelay, predicate);
    }

    /**
     * Adapts a Kotlin Function1 to the Rx retryWhen callback by invoking it and casting the
     * result.
     */
    private static final ObservableSource toObservableSource(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ObservableSource) function.invoke(value);
    }

    private static final Publisher toPublisher(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Publisher) function.invoke(value);
    }

    /**
     * Public entry point to the private evaluateRetry, called by the check mappers in other
     * classes; every call also increments the counter.
     */
    public static final boolean shouldRetry(Throwable error, AtomicInteger retryCounter, Function1 predicate) {
        return evaluateRetry(error, retryCounter, predicate);
    }
}
