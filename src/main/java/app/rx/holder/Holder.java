/*
 * Holder exposing its value through get() and as a Kotlin Function0, with edit() returning an
 * Editor.
 */
package app.rx.holder;

import kotlin.jvm.functions.Function0;


public interface Holder<V> extends ReadOnlyHolder<V>, Function0<V> {
    interface Editor<V> extends ReactiveResult<V>, Function0<V> {
    }

    Editor<V> edit();

    V get();
}
