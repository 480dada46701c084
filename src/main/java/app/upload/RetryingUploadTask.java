package app.upload;

import io.tus.java.client.ProtocolException;

import java.io.IOException;

/**
 * Abstract task that provides logic for retrying
 * if there are errors uploading data.
 */
public abstract class RetryingUploadTask {

  /**
   * Allows five attempts in total: the first plus one retry per entry, waiting 500, 1000, 2000 and
   * 3000 ms in turn.
   */
  private int[] retryDelaysMillis = new int[] { 500, 1000, 2000, 3000 };

  protected abstract void attempt() throws ProtocolException, IOException;

  /**
   * Run the action as specified in `attempt()`, and return whether it completed
   * successfully or was interrupted as per Thread.sleep()
   */
  public boolean runWithRetry() throws ProtocolException, IOException {
    // Starts at -1 so that the first pass is attempt 0, which indexes the first delay.
    int attempt = -1;

    while(true) {
      ++attempt;
      try {
        attempt();
        return true;
      } catch (ProtocolException err) {
        // Protocol errors that are not retryable are rethrown at once, whatever the count.
        if (!err.shouldRetry()) {
          throw err;
        }

        /* We don't want to retry if we exceed the amount of times we are retrying. */
        if (attempt >= retryDelaysMillis.length) {
          throw err;
        }
      } catch (IOException err) {
        /* We don't want to retry if we exceed the amount of times we are retrying. */
        if (attempt >= retryDelaysMillis.length) {
          throw err;
        }
      }

      try {
        Thread.sleep(retryDelaysMillis[attempt]);
      } catch (InterruptedException err) {
        // An interrupted wait ends retrying without an exception, and the caller sees false.
        return false;
      }
    }
  }
}
