package app.sync2;

import app.util.DateUtilsKt;

import ci.w_2;

import kk.a_2;

import app.function.l_2;

import app.collections.m_2;

import org.joda.time.DateTime;

/**
 * Success handler for recordSessionStart that logs the emitted session time as a full timestamp.
 * It holds no state, so one shared instance serves every call.
 */
final class LogSessionEnd extends m_2 implements l_2 {
   public static final LogSessionEnd INSTANCE = new LogSessionEnd();

   LogSessionEnd() {
      super(1);
   }

   public final void logSessionEnd(DateTime it) {
      a_2.a.a("Updated session end: " + DateUtilsKt.formatFullTimestamp(it));
   }

   @Override
   public Object invoke(Object o) {
      logSessionEnd((DateTime) o);
      return w_2.a;
   }
}
