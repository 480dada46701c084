package app.sync2;

import ci.w_2;

import kk.a_2;

import app.function.l_2;

import app.collections.m_2;

/**
 * Error handler for silentRun that logs the throwable from f with a fixed message. The failure is
 * swallowed there.
 */
final class LogSilentRunError extends m_2 implements l_2 {
   public static final LogSilentRunError INSTANCE = new LogSilentRunError();

   LogSilentRunError() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Throwable) o);
      return w_2.a;
   }

   public final void invoke(Throwable it) {
      oi.l_2.f(it, "it");
      a_2.a.e(it, "Error silently running function");
   }
}
