/*
 * Default methods that schedule and cancel background work through WorkManager, using the context
 * from ContextProvider. A job's tag serves as its unique work name, so scheduling the same tag
 * again is settled by the job's own existing-work policy.
 */
package app.work;

import androidx.annotation.NonNull;

import logging.Logger;
import app.sync2.ContextProvider;
import app.work2.ConfigurableWorker;
import app.work2.DependentWorker;
import app.work2.TagProvider;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;
import kotlin.jvm.internal.Intrinsics;

public interface WorkScheduler extends ContextProvider {

    default void scheduleWork(@NonNull final TagProvider job) {
        Intrinsics.checkNotNullParameter(job, "job");

        Logger.app.info("Scheduling work - " + job.getTag());

        // DependentWorker is tested first, so a job implementing both interfaces is enqueued as
        // one-time unique work; a job of neither type is logged but never enqueued.
        if (job instanceof DependentWorker) {
            WorkManager.getInstance(getContext()).enqueueUniqueWork(job.getTag(),
                                  ((DependentWorker) job).getWorkNotifier(),
                                  ((DependentWorker) job).getRetryPolicy()
            );
        } else if (job instanceof ConfigurableWorker) {
            final WorkManager workManager = WorkManager.getInstance(getContext());
            final String tag = job.getTag();
            final ConfigurableWorker worker = (ConfigurableWorker) job;
            final ExistingPeriodicWorkPolicy notifier = worker.getNotifier();
            // Periodic path: the notifier is the policy for an existing entry under the same name,
            // and getPolicy supplies the periodic request itself.
            workManager.enqueueUniquePeriodicWork(tag, notifier, worker.getPolicy());
        }
    }

    default void cancelAll() {
        Logger.app.info("Cancelling all work");

        WorkManager.getInstance(getContext()).cancelAllWork();
    }

    default void cancelTag(@NonNull final String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");

        Logger.app.info("Attempting to cancel work - " + tag);

        // Cancels every request that carries this tag.
        WorkManager.getInstance(getContext()).cancelAllWorkByTag(tag);
    }

}
