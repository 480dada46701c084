/*
 * Exposes a tagged worker's one-time request and its existing-work policy.
 */
package app.work2;

import androidx.work.OneTimeWorkRequest;
import androidx.work.ExistingWorkPolicy;

public interface DependentWorker extends TagProvider {
    ExistingWorkPolicy getWorkNotifier();

    OneTimeWorkRequest getRetryPolicy();
}
