/*
 * Stateless success callback for SilentRunner. invoke(Object) casts the value to Boolean, ignores
 * it, logs a fixed debug line and returns Unit.
 */
package app.sync2;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LogSilentRunDone extends Lambda implements Function1 {
   public static final LogSilentRunDone INSTANCE = new LogSilentRunDone();

   LogSilentRunDone() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Boolean) o);
      return Unit.INSTANCE;
   }

   public final void invoke(Boolean it) {
      Timber.d("Did silently run function");
   }
}
