/*
 * Turns each error that the retry check lets through into a one-shot Flowable timer, with a delay
 * computed from a counter shared with that check, so the wait grows linearly per retry up to a
 * ceiling.
 */
package app.util;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import timber.log.Timber;

final class RetryDelayFlowableMapper extends Lambda<Publisher<? extends Long>>
        implements Function1<Throwable, Publisher<? extends Long>> {
    RetryDelayFlowableMapper(AtomicInteger retryCounter, double multiplier, double maxDelay) {
        super(1);
        this.retryCounter = retryCounter;
        this.multiplier = multiplier;
        this.maxDelay = maxDelay;
    }

    /**
     * Example: multiplier 2, maxDelay 5 and counter 3 give min(6, 5) = 5, a 5-second timer; the
     * long cast truncates, so multiplier 1.5 with counter 1 waits 1 second.
     */
    @Override
    public final Publisher<? extends Long> invoke(Throwable i) {
        Intrinsics.checkNotNullParameter(i, "i");
        Timber.d("Retry number " + i);
        // Delay in seconds grows with the retry count, capped at maxDelay.
        return Flowable.timer((long)Math.min(multiplier * (double)retryCounter.get(), maxDelay), TimeUnit.SECONDS);
    }

    /**
     * Only read here; the retry check increments it before this mapper runs for the same error.
     */
    final AtomicInteger retryCounter;
    final double multiplier;
    final double maxDelay;
}
