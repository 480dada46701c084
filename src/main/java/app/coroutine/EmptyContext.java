/*
 * Context with no elements, kept as one shared INSTANCE: folding yields the initial value, lookups
 * yield null, adding returns the other context unchanged and removing a key returns itself, so it
 * acts as the identity when contexts are combined.
 */
package app.coroutine;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements Context, Serializable {

    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    // Keeps the singleton when deserialized
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Context.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @Override
    public <E extends Context.Element> E get(Context.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public Context plus(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public int hashCode() {
        // Constant hash. Equality is left to identity, which works here because the private
        // constructor and readResolve leave a single instance in use.
        return 0;
    }

    @Override
    public Context minusKey(Context.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
