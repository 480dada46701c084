/*
 * Observable counterpart of the Flowable delay mapper: each error that passes the retry check
 * becomes a single timer whose length in seconds is the multiplier times the shared retry count,
 * capped at maxDelay.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class RetryDelayMapper extends Lambda<ObservableSource<? extends Long>>
        implements Function1<Throwable, ObservableSource<? extends Long>> {

    RetryDelayMapper(AtomicInteger retryCounter, double multiplier, double maxDelay) {
        super(1);
        this.retryCounter = retryCounter;
        this.multiplier = multiplier;
        this.maxDelay = maxDelay;
    }

    /**
     * Example: multiplier 3, maxDelay 10 and counter 2 give min(6, 10) = 6 seconds, while counter
     * 4 gives min(12, 10) = 10; any fraction is cut off by the cast.
     */
    @Override
    public final ObservableSource<? extends Long> invoke(Throwable i) {
        Intrinsics.checkNotNullParameter(i, "i");
        Timber.d("Retry number " + i);
        // Delay in seconds grows with the retry count, capped at maxDelay.
        return Observable.timer((long)Math.min(multiplier * (double)retryCounter.get(), maxDelay), TimeUnit.SECONDS);
    }

    /**
     * Shared with RetryOrErrorMapper, which increments it before this mapper reads it.
     */
    final AtomicInteger retryCounter;
    final double multiplier;
    final double maxDelay;
}
