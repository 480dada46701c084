/*
 * Exposes a tagged worker's periodic request and its policy for existing periodic work.
 */
package app.work2;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;

public interface ConfigurableWorker extends TagProvider {
    PeriodicWorkRequest getPolicy();

    ExistingPeriodicWorkPolicy getNotifier();
}
