/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer; accept calls the function and
 * drops its return value.
 */
package upload2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

final class ConsumerAdapter implements Consumer {
   private final Function1 function;

   @Override
   public final void accept(Object value) {
      this.function.invoke(value);
   }

   ConsumerAdapter(Function1 function) {
      // A null function fails here at construction, not later on the first accept.
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }
}
