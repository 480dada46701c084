/*
 * Stateless callback that takes a DateTime and writes it as a debug log line formatted by
 * formatFullTimestamp. invoke(Object) casts and forwards, then returns Unit, and ReviewPrompt's
 * recordSessionStart hands it the counted session time.
 */
package app.sync2;

import app.util.DateUtilsKt;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

final class LogSessionEnd extends Lambda implements Function1 {
   public static final LogSessionEnd INSTANCE = new LogSessionEnd();

   LogSessionEnd() {
      super(1);
   }

   public final void logSessionEnd(DateTime it) {
      Timber.d("Updated session end: " + DateUtilsKt.formatFullTimestamp(it));
   }

   @Override
   public Object invoke(Object o) {
      logSessionEnd((DateTime) o);
      return Unit.INSTANCE;
   }
}
