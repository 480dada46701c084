/*
 * Turns a failed load's Throwable into an error UiModel, so a refresh stream can emit the failure
 * as an ordinary value; one shared stateless instance is reused.
 */
package refresh;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

final class ErrorToResult extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
   public static final ErrorToResult INSTANCE = new ErrorToResult();

   @Override
   public final UiModel<Object> invoke(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "it");
      return UiModel.Companion.error(error);
   }

   ErrorToResult() {
      // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
      super(1);
   }
}
