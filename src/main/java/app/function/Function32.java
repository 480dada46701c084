package app.function;

import core.Emitter;

/**
 * Represents a function with 3 arguments and an output value.
 *
 */
public interface Function32<A, B, C, R> extends Emitter<R> {

    /**
     * Function method with 3 arguments. (returns R)
     *
     * @param arg0 the first argument.
     * @param arg1 the second argument.
     * @param arg2 the third argument.
     * @return the result value.
     */
    R invoke3(A arg0, B arg1, C arg2);
}
