package app.function;

import core.Emitter;

/**
 * Represents a function with 0 arguments and an output value.
 *
 */
public interface Function0<R> extends Emitter<R> {
    /**
     * Function method with 0 arguments. (returns R)
     *
     * @return the resultant output.
     */
    R invoke2();
}
