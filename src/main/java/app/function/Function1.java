package app.function;

import core.Emitter;

/**
 * Represents a function with 1 argument and an output value.
 *
 */
public interface Function1<A, R> extends Emitter<R> {

    /**
     * Function method with 1 argument. (returns R)
     *
     * @param argument0 the first argument.
     * @return the result value.
     */
    R invoke(A argument0);
}
