/*
 * Thread-safe holder of a latest value that subscribers read as a stream without consecutive
 * repeats.
 */
package app.relay;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class DistinctRelay<T> {
    private final Relay<T> relay;

    public DistinctRelay() {
        // Serialized so accept can be called from several threads; BehaviorRelay replays the
        // latest value to each new subscriber.
        Relay serialized = BehaviorRelay.create().toSerialized();
        Intrinsics.checkNotNullExpressionValue(serialized, "create<T>().toSerialized()");
        relay = serialized;
    }

    public final Observable<T> observeDistinct() {
        // Example: accept(1), accept(1), accept(2) reaches a subscriber as 1, 2.
        return relay.distinctUntilChanged();
    }

    public final void accept(T value) {
        relay.accept(value);
    }
}
