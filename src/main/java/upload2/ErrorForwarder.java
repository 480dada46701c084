package upload2;

import core.Unit;
import app.function.Function1;
import app.collections.Lambda;
import relay.Relay2;

/**
 * Turns an error into a failed UploadProgress for this message and pushes it to the host's
 * progress relay.
 */
public final class ErrorForwarder extends Lambda implements Function1 {
   final MessageUploader host;
   final String message;

   @Override
   public Object invoke(Object error) {
      this.invoke((Throwable)error);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable error) {
      Relay2 progressSubject = this.host.getProgressSubject();
      UploadProgress.Companion companion = UploadProgress.Companion;
      progressSubject.accept(companion.failed(this.message, error));
   }

   public ErrorForwarder(MessageUploader host, String message) {
      super(1);
      this.host = host;
      this.message = message;
   }
}
