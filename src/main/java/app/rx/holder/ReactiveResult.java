/*
 * Type joining Kotlin's KCallable and Function for a result of type R.
 */
package app.rx.holder;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface ReactiveResult<R> extends KCallable<R>, Function<R> {
}
