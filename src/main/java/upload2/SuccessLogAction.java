/*
 * Shared stateless RxJava Action that logs "Success" at info level when it runs.
 */
package upload2;

import io.reactivex.functions.Action;
import logging.AppLog;

public final class SuccessLogAction implements Action {
   public static final SuccessLogAction INSTANCE = new SuccessLogAction();

   @Override
   public final void run() {
      AppLog.INSTANCE.info("Success");
   }
}
