/*
 * Logs the thread name and a notification's hashCode for every signal of the presenter's
 * group-member sync, without logging the notification's contents.
 */
package app.conversation.members;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

import timber.log.Timber;

public final class LogEachNotification extends Lambda implements Function1 {
  public static final LogEachNotification INSTANCE = new LogEachNotification();

  public LogEachNotification() {
    super(1);
  }

  public final void logEach(Notification<UiModel<? extends Object>> t) {
    Timber.Forest.d(Thread.currentThread().getName() + " - Each " + t.hashCode());
  }

  @Override
  public final Object invoke(Object p1) {
    // Raw Function1 bridge: casts to Notification and returns Unit, since a Kotlin Function1 must
    // yield a value.
    Notification notification = (Notification) p1;
    logEach(notification);
    return Unit.INSTANCE;
  }
}
