/*
 * Builds the executor used to precompute text layout off the main thread: a cached thread pool
 * whose threads are each named "PreComputedText". The single INSTANCE is the initializer given to
 * a Kotlin lazy holder, so invoke runs once, on first use of that holder.
 */
package app.tint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class CachedExecutorFactory extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    public static final CachedExecutorFactory INSTANCE = new CachedExecutorFactory();

    CachedExecutorFactory() {
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        return Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable runnable) {
                return CachedExecutorFactory.cachedExecutor$lambda$0(runnable);
            }
        });
    }

    private static final Thread cachedExecutor$lambda$0(Runnable runnable) {
        return new Thread(runnable, "PreComputedText");
    }
}
