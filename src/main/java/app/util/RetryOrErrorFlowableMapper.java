package app.util;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicInteger;

final class RetryOrErrorFlowableMapper extends oi.m_2<jk.a_2<? extends Throwable>>
        implements ni.l_2<Throwable, jk.a_2<? extends Throwable>> {

    RetryOrErrorFlowableMapper(AtomicInteger retryCounter, ni.l_2<? super Throwable, Boolean> predicate) {
        super(1);
        this.retryCounter = retryCounter;
        this.predicate = (ni.l_2<Throwable, Boolean>) predicate;
    }

    @Override
    public final jk.a_2<? extends Throwable> invoke(Throwable attempt) {
        oi.l_2.f(attempt, "attempt");
        // The predicate picks between the two returns. The counter is bumped either way, so a
        // refused error still counts toward later delays.
        return !RetryKt.shouldRetry(attempt, retryCounter, predicate) ? Flowable.C(attempt) : Flowable.P(attempt);
    }

    final AtomicInteger retryCounter;
    final ni.l_2<Throwable, Boolean> predicate;
}
