/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can serve as a subscribe
 * callback. The function's return value is discarded.
 */
package ralreria;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object t) {
        this.function.invoke(t);
    }
}
