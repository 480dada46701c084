/*
 * Lets a Kotlin function that returns Boolean serve as an RxJava Predicate.
 */
package upload2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

final class PredicateAdapter implements Predicate {
   private final Function1 function;

   @Override
   public final boolean test(Object value) {
      // The function must return a non-null Boolean, because the result is unboxed directly.
      return ((Boolean)this.function.invoke(value)).booleanValue();
   }

   PredicateAdapter(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }
}
