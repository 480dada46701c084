/*
 * Logs the current thread's name on cancellation; being an RxJava Action, it goes straight into
 * doOnCancel.
 */
package app.conversation.members;

import io.reactivex.functions.Action;

import timber.log.Timber;

public final class LogCancel implements Action {
  public static final LogCancel INSTANCE = new LogCancel();

  @Override
  public final void run() {
    Timber.Forest.d(Thread.currentThread().getName() + " - Cancel");
  }
}
