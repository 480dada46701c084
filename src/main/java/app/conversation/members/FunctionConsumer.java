/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so it can be passed to subscribe.
 * Each accepted value is forwarded to the function, and its result is ignored.
 */
package app.conversation.members;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class FunctionConsumer implements Consumer
{
    private final Function1 callback;

    public FunctionConsumer(Function1 function)
    {
        Intrinsics.checkNotNullParameter(function, "function");
        this.callback = function;
    }

    @Override
    public final void accept(Object p1)
    {
        this.callback.invoke(p1);
    }
}
