/*
 * Read-only holder type that adds nothing beyond Kotlin's KCallable of V.
 */
package app.rx.holder;

import kotlin.reflect.KCallable;

public interface ReadOnlyHolder<V> extends KCallable<V> {
}
