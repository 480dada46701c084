package app.function;

import core.Emitter;

/**
 * Represents a function with 4 arguments and an output value.
 *
 */
public interface Function42<A, B, C, D, R> extends Emitter<R> {

    /**
     * Function method with 4 arguments. (returns R)
     *
     * @param arg0 the first argument.
     * @param arg1 the second argument.
     * @param arg2 the third argument.
     * @param arg3 the fourth argument.
     * @return the result value.
     */
    R invoke(A arg0, B arg1, C arg2, D arg3);
}
