package app.relay;

import b3.b_2;
import b3.d_2;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class DistinctRelay<T> {
    private final d_2<T> relay;

    public DistinctRelay() {
        d_2 serialized = b_2.e().c();
        Intrinsics.checkNotNullExpressionValue(serialized, "create<T>().toSerialized()");
        relay = serialized;
    }

    /**
     * Each subscriber gets a value only when it differs, by equals, from the last one that
     * subscriber got.
     */
    public final Observable<T> observeDistinct() {
        return relay.distinctUntilChanged();
    }

    public final void accept(T value) {
        relay.accept(value);
    }
}
