package app.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.atomic.AtomicInteger;

final class RetryOrErrorMapper extends oi.m_2<ObservableSource<? extends Throwable>>
        implements ni.l_2<Throwable, ObservableSource<? extends Throwable>> {

    RetryOrErrorMapper(AtomicInteger retryCounter, ni.l_2<? super Throwable, Boolean> predicate) {
        super(1);
        this.retryCounter = retryCounter;
        this.predicate = (ni.l_2<Throwable, Boolean>) predicate;
    }

    @Override
    public final ObservableSource<? extends Throwable> invoke(Throwable attempt) {
        oi.l_2.f(attempt, "attempt");
        // just lets the error pass on to the delay step. error ends the retry stream, so the
        // source fails with this same throwable.
        return !RetryKt.shouldRetry(attempt, retryCounter, predicate) ? Observable.error(attempt) : Observable.just(attempt);
    }

    final AtomicInteger retryCounter;
    final ni.l_2<Throwable, Boolean> predicate;
}
