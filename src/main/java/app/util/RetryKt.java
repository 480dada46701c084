package app.util;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryKt {

    /**
     * Counts the attempt before asking the predicate, so an error that is then refused still bumps
     * the counter. The delay step reads this count.
     */
    private static final boolean evaluateRetry(Throwable t, AtomicInteger retryCounter, ni.l_2<? super Throwable, Boolean> predicate) {
        kk.a_2.a_3 logger = kk.a_2.a;
        logger.c("Retrying " + t);
        retryCounter.incrementAndGet();
        boolean shouldRetry = predicate.invoke(t).booleanValue();
        logger.a("Retry predicate returned: " + shouldRetry);
        return shouldRetry;
    }

    /**
     * Retries while the predicate accepts the error, waiting a delay in seconds that grows with
     * each retry and is capped at maxDelay. The first error is counted before its wait, so the
     * first wait is multiplier seconds, truncated to a whole number.
     */
    public static final <T> Flowable<T> retryWhenFlowable(Flowable<T> $this$retryWhenFlowable, double multiplier, final double maxDelay, ni.l_2<? super Throwable, Boolean> predicate) {
        oi.l_2.f($this$retryWhenFlowable, "<this>");
        oi.l_2.f(predicate, "predicate");

        final class FlowableRetryHandler extends oi.m_2<jk.a_2<?>> implements ni.l_2<Flowable<Throwable>, jk.a_2<?>> {
            private static final jk.a_2 toRetryCheckPublisher(ni.l_2 function, Object value) {
                oi.l_2.f(function, "$tmp0");
                return (jk.a_2) function.invoke(value);
            }

            private static final jk.a_2 toDelayPublisher(ni.l_2 function, Object value) {
                oi.l_2.f(function, "$tmp0");
                return (jk.a_2) function.invoke(value);
            }

            public FlowableRetryHandler() {
                super(1);
            }

            @Override
            public final jk.a_2<?> invoke(Flowable<Throwable> it) {
                oi.l_2.f(it, "attempts");
                // Both steps below share this one counter, and it lives as long as this handler
                // call.
                AtomicInteger retryCounter = new AtomicInteger();

                ni.l_2 orErrorMapper = new RetryOrErrorFlowableMapper(retryCounter, predicate);
                ni.l_2 retryFn = new RetryDelayFlowableMapper(retryCounter, multiplier, maxDelay);
                // The check step runs first, so the delay step always sees the count already
                // incremented for this error.
                return it.H(o -> toRetryCheckPublisher(orErrorMapper, o)).H(o -> toDelayPublisher(retryFn, o));
            }
        }

        ni.l_2 handler = new FlowableRetryHandler();
        Flowable<T> retried = $this$retryWhenFlowable.a0(o -> toPublisher(handler, o));
        oi.l_2.e(retried, "multiplier: Double,\n    \u2026        )\n        }\n    }");
        return retried;
    }

    public static final <T> Observable<T> retryWhenObservable(Observable<T> $this$retryWhenObservable, double multiplier, final double maxDelay, ni.l_2<? super Throwable, Boolean> predicate) {
        oi.l_2.f($this$retryWhenObservable, "<this>");
        oi.l_2.f(predicate, "predicate");

        final class ObservableRetryHandler extends oi.m_2<ObservableSource<?>> implements ni.l_2<Observable<Throwable>, ObservableSource<?>> {
            private static final ObservableSource toRetryCheckSource(ni.l_2 function, Object value) {
                oi.l_2.f(function, "$tmp0");
                return (ObservableSource) function.invoke(value);
            }

            private static final ObservableSource toDelaySource(ni.l_2 function, Object value) {
                oi.l_2.f(function, "$tmp0");
                return (ObservableSource) function.invoke(value);
            }

            public ObservableRetryHandler() {
                super(1);
            }

            @Override
            public final ObservableSource<?> invoke(Observable<Throwable> attempts) {
                oi.l_2.f(attempts, "attempts");

                // retryWhen calls the handler once per subscription, so each subscriber starts
                // counting from zero.
                AtomicInteger retryCounter = new AtomicInteger();
                ni.l_2 orErrorMapper = new RetryOrErrorMapper(retryCounter, predicate);

                ni.l_2 retryFn = new RetryDelayMapper(retryCounter, multiplier, maxDelay);
                // An error emitted by the check step ends this chain, and retryWhen then fails the
                // source with that same throwable instead of resubscribing.
                return attempts.flatMap(o -> toRetryCheckSource(orErrorMapper, o)).flatMap(o -> toDelaySource(retryFn, o));
            }
        }

        ni.l_2 handler = new ObservableRetryHandler();
        Observable<T> retried = $this$retryWhenObservable.retryWhen(o -> toObservableSource(handler, o));
        oi.l_2.e(retried, "multiplier: Double,\n    \u2026    )\n            }\n    }");
        return retried;
    }

    // Bit 4 of the mask marks a missing predicate, which then retries on every error.
    public static Observable retryWhenObservableWithDefaults(Observable source, double multiplier, double maxDelay, ni.l_2 predicate, int mask, Object marker) {
        // Only bit 4 is read. Multiplier and maxDelay are always used as passed.
        if ((mask & 4) != 0) {
            predicate = (ni.l_2) AlwaysRetryPredicate.INSTANCE;
        }

        return retryWhenObservable(source, multiplier, maxDelay, predicate);
    }

    private static final ObservableSource toObservableSource(ni.l_2 function, Object value) {
        oi.l_2.f(function, "$tmp0");
        return (ObservableSource) function.invoke(value);
    }

    private static final jk.a_2 toPublisher(ni.l_2 function, Object value) {
        oi.l_2.f(function, "$tmp0");
        return (jk.a_2) function.invoke(value);
    }

    /**
     * Entry point for the mapper classes, with the same counting and logging as evaluateRetry.
     */
    public static final boolean shouldRetry(Throwable error, AtomicInteger retryCounter, ni.l_2 predicate) {
        return evaluateRetry(error, retryCounter, predicate);
    }
}
