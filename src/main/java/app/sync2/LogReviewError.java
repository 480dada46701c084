/*
 * Shared, stateless error callback for an RxJava subscription. invoke(Object) casts its argument
 * to Throwable, logs it at error level with a fixed message, and returns Unit as Kotlin function
 * types expect.
 */
package app.sync2;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class LogReviewError extends Lambda implements Function1 {
   public static final LogReviewError INSTANCE = new LogReviewError();

   LogReviewError() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Throwable) o);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.e(it, "Error working out if review required.");
   }
}
