/*
 * Observable retry check, paired with RetryDelayMapper through a shared counter: each error bumps
 * the count, then the predicate decides whether the loop goes on.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RetryOrErrorMapper extends Lambda<ObservableSource<? extends Throwable>>
        implements Function1<Throwable, ObservableSource<? extends Throwable>> {

    RetryOrErrorMapper(AtomicInteger retryCounter, Function1<? super Throwable, Boolean> predicate) {
        super(1);
        this.retryCounter = retryCounter;
        this.predicate = (Function1<Throwable, Boolean>) predicate;
    }

    /**
     * Observable.just passes the error on to the delay mapper, while Observable.error ends
     * retryWhen with the original error; the counter is incremented in either case.
     */
    @Override
    public final ObservableSource<? extends Throwable> invoke(Throwable attempt) {
        Intrinsics.checkNotNullParameter(attempt, "attempt");
        return !RetryKt.shouldRetry(attempt, retryCounter, predicate) ? Observable.error(attempt) : Observable.just(attempt);
    }

    /**
     * Shared with RetryDelayMapper so that the delay reflects this increment.
     */
    final AtomicInteger retryCounter;
    final Function1<Throwable, Boolean> predicate;
}
