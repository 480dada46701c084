/*
 * Logs the current thread's name when the group-member sync is subscribed; the Subscription is
 * accepted but never read.
 */
package app.conversation.members;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Subscription;

import timber.log.Timber;

public final class LogSubscribe extends Lambda implements Function1 {
  public static final LogSubscribe INSTANCE = new LogSubscribe();

  public LogSubscribe() {
    super(1);
  }

  public final void logSubscribe(Subscription s) {
    Timber.Forest.d(Thread.currentThread().getName() + " - Subscribe");
  }

  @Override
  public final Object invoke(Object p1) {
    // A non-Subscription argument fails the cast with ClassCastException; Unit is returned to
    // satisfy Function1.
    Subscription subscription = (Subscription) p1;
    logSubscribe(subscription);
    return Unit.INSTANCE;
  }
}
