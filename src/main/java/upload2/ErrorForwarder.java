/*
 * Reports an upload failure. Given the error, it builds a failed UploadProgress from the stored
 * message and pushes it to the host uploader's progress relay, where subscribers see it as one
 * more progress value.
 */
package upload2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.jakewharton.rxrelay2.PublishRelay;

public final class ErrorForwarder extends Lambda implements Function1 {
   final MessageUploader host;
   final String message;

   @Override
   public Object invoke(Object error) {
      // The generic entry point casts the argument and returns Unit, as Function1 requires.
      this.invoke((Throwable)error);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable error) {
      PublishRelay progressSubject = this.host.getProgressSubject();
      UploadProgress.Factory companion = UploadProgress.factory;
      progressSubject.accept(companion.createFailed(this.message, error));
   }

   public ErrorForwarder(MessageUploader host, String message) {
      super(1);
      this.host = host;
      this.message = message;
   }
}
