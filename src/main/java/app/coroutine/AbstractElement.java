/*
 * Base for context elements that carry a fixed key and otherwise behave as a one-element context:
 * fold, get, plus and minusKey each pass this element to the shared defaults in
 * Context.Element.DefaultImpls, so a subclass only has to supply its key.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractElement implements Context.Element {
    private final Context.Key<?> key;

    public AbstractElement(Context.Key<?> key) {
        // The key is required and final, so getKey never returns null.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Context.Element, ? extends R> operation) {
        return Context.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends Context.Element> E get(Context.Key<E> key) {
        return Context.Element.DefaultImpls.get(this, key);
    }

    @Override
    public Context plus(Context context) {
        return Context.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public Context.Key<?> getKey() {
        return this.key;
    }

    @Override
    public Context minusKey(Context.Key<?> key) {
        return Context.Element.DefaultImpls.minusKey(this, key);
    }
}
