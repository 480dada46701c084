/*
 * Keys for a subtype of a base key's element: safeCast turns a generic element into E, and
 * topmostKey keeps the root of the base-key chain for matching.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey<B extends Context.Element, E extends B> implements Context.Key<E> {
    private final Function1<Context.Element, E> safeCast;
    private final Context.Key<?> topmostKey;

    public AbstractKey(Context.Key<B> baseKey, Function1<? super Context.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<Context.Element, E>) safeCast;
        // Nested keys share the key at the root of their chain
        this.topmostKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topmostKey : baseKey;
    }

    public final E tryCast(Context.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.safeCast.invoke(element);
    }

    public final boolean isSubKey(Context.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Matches only this key or the root: with a plain key K, a key P built on K and a key C
        // built on P, C's root is K, so C.isSubKey(K) is true and C.isSubKey(P) is false.
        return key == this || this.topmostKey == key;
    }
}
