package app.util;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class RetryDelayFlowableMapper extends oi.m_2<jk.a_2<? extends Long>>
        implements ni.l_2<Throwable, jk.a_2<? extends Long>> {
    RetryDelayFlowableMapper(AtomicInteger retryCounter, double multiplier, double maxDelay) {
        super(1);
        this.retryCounter = retryCounter;
        this.multiplier = multiplier;
        this.maxDelay = maxDelay;
    }

    /**
     * With multiplier 3 and maxDelay 7 the waits are 3, 6, 7, 7 seconds. The cast to long
     * truncates, so 2.9 waits 2 seconds.
     */
    @Override
    public final jk.a_2<? extends Long> invoke(Throwable i) {
        oi.l_2.f(i, "i");
        kk.a_2.a.a("Retry number " + i);
        // Delay in seconds grows with the retry count, capped at maxDelay.
        return Flowable.o0((long)Math.min(multiplier * (double)retryCounter.get(), maxDelay), TimeUnit.SECONDS);
    }

    final AtomicInteger retryCounter;
    final double multiplier;
    final double maxDelay;
}
