/*
 * Adds error recovery to an Observable, so any upstream error is logged and replaced by the given
 * element, after which the stream completes.
 */
package app.util;

import io.reactivex.Observable;
import timber.log.Timber;

public final class ObservableUtilsKt {
    public static final <T> Observable<T> onErrorReturnLogged(Observable<T> observable, T element) {
        return observable.onErrorReturn(throwable -> {
            Timber.e(throwable, "Error caught in stream");
            return element;
        });
    }
}
