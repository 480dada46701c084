package app.sync2;

import ci.w_2;

import kk.a_2;

import app.function.l_2;

import app.collections.m_2;

/**
 * Success handler for silentRun that logs once f has returned. The emitted value is always true
 * and is ignored.
 */
final class LogSilentRunDone extends m_2 implements l_2 {
   public static final LogSilentRunDone INSTANCE = new LogSilentRunDone();

   LogSilentRunDone() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Boolean) o);
      return w_2.a;
   }

   public final void invoke(Boolean it) {
      a_2.a.a("Did silently run function");
   }
}
