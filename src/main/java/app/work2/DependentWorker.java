package app.work2;

import app.work2.support.RetryPolicy;
import app.work2.support.WorkNotifier;

/**
 * Provides a worker's WorkNotifier and RetryPolicy alongside its tag.
 */
public interface DependentWorker extends TagProvider {
    WorkNotifier getWorkNotifier();

    RetryPolicy getRetryPolicy();
}
