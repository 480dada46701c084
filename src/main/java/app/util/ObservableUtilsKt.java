package app.util;

import io.reactivex.Observable;

public final class ObservableUtilsKt {
    /**
     * On error, logs it, emits element and then completes the stream.
     */
    public static final <T> Observable<T> onErrorReturnLogged(Observable<T> observable, T element) {
        return observable.onErrorReturn(throwable -> {
            kk.a_2.a.e(throwable, "Error caught in stream");
            return element;
        });
    }
}
