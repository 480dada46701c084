package app.sync2;

import ci.w_2;

import kk.a_2;

import app.function.l_2;

import app.collections.m_2;

/**
 * Logs a failure of the review check in requestReviewIfNeeded with a fixed message. The error is
 * not rethrown.
 */
final class LogReviewError extends m_2 implements l_2 {
   public static final LogReviewError INSTANCE = new LogReviewError();

   LogReviewError() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Throwable) o);
      return w_2.a;
   }

   public final void invoke(Throwable it) {
      oi.l_2.f(it, "it");
      a_2.a.e(it, "Error working out if review required.");
   }
}
