/*
 * Stateless error callback for SilentRunner's subscription. invoke(Object) casts to Throwable,
 * which checkNotNullParameter rejects if null, logs it at error level with a fixed message and
 * returns Unit.
 */
package app.sync2;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class LogSilentRunError extends Lambda implements Function1 {
   public static final LogSilentRunError INSTANCE = new LogSilentRunError();

   LogSilentRunError() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Throwable) o);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.e(it, "Error silently running function");
   }
}
