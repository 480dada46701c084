package app.function;

import core.Emitter;

/**
 * Represents a function with 5 arguments and an output value.
 *
 */
public interface Function5<A, B, C, D, E, R> extends Emitter<R> {
}
