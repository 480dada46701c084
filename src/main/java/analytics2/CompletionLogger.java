/*
 * Shared zero-argument Kotlin callback that logs an info message when the folder analytics post
 * completes, then returns Unit.
 */
package analytics2;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CompletionLogger extends Lambda implements Function0 {
    public static final CompletionLogger INSTANCE = new CompletionLogger();

    CompletionLogger() {
        // Passing 0 declares the lambda's arity as zero arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        Logger.INSTANCE.info("Post analytics stream complete");
        return Unit.INSTANCE;
    }
}
