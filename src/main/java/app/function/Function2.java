package app.function;

import core.Emitter;

/**
 * Represents a function with 2 arguments and an output value.
 *
 */
public interface Function2<A, B, R> extends Emitter<R> {

    /**
     * Function method with 2 arguments. (returns R)
     *
     * @param arg0 the first argument.
     * @param arg1 the second argument.
     * @return the result value.
     */
    R invoke4(A arg0, B arg1);
}
