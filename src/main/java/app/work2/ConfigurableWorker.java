package app.work2;

import app.work2.support.Notifier;
import app.work2.support.Policy;

/**
 * Provides a worker's Policy and Notifier alongside its tag.
 */
public interface ConfigurableWorker extends TagProvider {
    Policy getPolicy();

    Notifier getNotifier();
}
