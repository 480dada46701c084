/*
 * Builds a FlowableTransformer gated by a Boolean Publisher, validating the arguments before
 * handing them to ConversationDetailView with a null first argument. A static helper fills omitted
 * arguments from a bit mask and then calls the same method on the single INSTANCE.
 */
package app.util;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;

public final class FlowableGate {

    public final <T> FlowableTransformer<T, T> gate(Publisher<Boolean> other, boolean clearBufferSize, int bufferSize) {

        Intrinsics.checkNotNullParameter(other, "other");
        ObjectHelper.requireNonNull(other, "other is null");
        // A bufferSize of zero or less makes verifyPositive throw IllegalArgumentException, so no
        // transformer is built.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        return new ConversationDetailView<>(null, other, clearBufferSize, bufferSize);
    }

    // Bits 2 and 4 of the mask mark arguments left out, which then take their defaults.
    public static FlowableTransformer gateWithDefaults(FlowableGate gate, Publisher other, boolean clearBufferSize, int bufferSize, int mask, Object marker) {
        // For example, mask 6 replaces both arguments, mask 2 replaces only clearBufferSize, and
        // mask 0 keeps both values as passed.
        if ((mask & 2) != 0) {
            clearBufferSize = true;
        }

        if ((mask & 4) != 0) {
            // Left-out bufferSize comes from Flowable.bufferSize().
            bufferSize = Flowable.bufferSize();
        }

        return gate.gate(other, clearBufferSize, bufferSize);
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private FlowableGate() {
    }

    public static final FlowableGate INSTANCE;

    static {
        INSTANCE = new FlowableGate();
    }
}
