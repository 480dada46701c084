/*
 * OkHttp request body that streams the content behind a Uri through a ContentResolver and tracks
 * upload progress. The length is measured once at construction by reading the whole stream.
 * writeTo then reads the stream again, counting bytes into bytesWritten as it writes them to the
 * sink. Listeners that push in-progress UploadProgress items, tagged with the Uri path and file
 * name, to an optional PublishRelay are handed to the ProgressSource reporter. This happens only
 * after writeCalls, the count of writeTo runs, exceeds notifyEvery.
 */
package upload2;

import android.content.ContentResolver;
import android.net.Uri;
import okio.BufferedSink;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.io.CloseableKt;
import java.io.IOException;
import java.io.InputStream;
import com.jakewharton.rxrelay2.PublishRelay;
import app.util.UriUtilsKt;

public final class UriRequestBody extends RequestBody implements ProgressSource {
   /**
    * Bytes sent in the current writeTo call; reset to 0 at the start of each call.
    */
   private long bytesWritten;
   private final PublishRelay<UploadProgress> callback;
   private final ContentResolver contentResolver;
   /**
    * Length cached at construction; -1 when nothing could be read.
    */
   private long contentLength;
   private final MediaType contentType;
   private final String fileName;
   /**
    * Threshold compared against writeCalls; the default-argument constructor sets it to 1.
    */
   private final int notifyEvery;
   private float progress;
   private final Uri uri;
   /**
    * How many times writeTo has run on this body.
    */
   private int writeCalls;

   public UriRequestBody(MediaType contentType, ContentResolver contentResolver, Uri uri, String fileName, PublishRelay<UploadProgress> callback, int notifyEvery) {
      Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      this.contentType = contentType;
      this.contentResolver = contentResolver;
      this.uri = uri;
      this.fileName = fileName;
      this.callback = callback;
      this.notifyEvery = notifyEvery;
      try {
         // Reads the whole Uri once here, so building a body for a large file costs a full pass
         // before any upload; an IOException is rethrown unchecked.
         this.contentLength = this.contentLength();
      } catch (IOException error) {
         // Propagated without being declared.
         throw sneakyThrow(error);
      }
   }

   public UriRequestBody(MediaType contentType, ContentResolver contentResolver, Uri uri, String fileName, PublishRelay callback, int notifyEvery, int mask, DefaultConstructorMarker marker) {
      // Bit 32 of mask marks notifyEvery as omitted, which gives it the value 1.
      this(contentType, contentResolver, uri, fileName, callback, (mask & 32) != 0 ? 1 : notifyEvery);
   }

   @Override
   public long contentLength() throws IOException {
      Uri source = this.uri;
      // Sums the bytes read in 8192-byte chunks; a null Uri or a null stream counts as 0.
      long length = 0;
      if (source != null) {
         InputStream input = this.contentResolver.openInputStream(source);
         if (input != null) {
            try {
               byte[] buffer = new byte[8192];
               int read = input.read(buffer);
               while (read != -1) {
                  length += read;
                  read = input.read(buffer);
               }
            } finally {
               input.close();
            }
         } else {
            length = 0;
         }
      }

      long result;
      // Zero maps to -1, which OkHttp treats as an unknown length; for example, an empty file
      // reports -1 and a 10000-byte file reports 10000.
      if (length == 0) {
         result = -1L;
      } else {
         result = (long)length;
      }

      return result;
   }

   @Override
   public MediaType contentType() {
      return this.contentType;
   }

   @Override
   public long getBytesWritten() {
      return this.bytesWritten;
   }

   @Override
   public long getContentLength() {
      return this.contentLength;
   }

   @Override
   public float getProgress() {
      return this.progress;
   }

   public void setBytesWritten(long bytesWritten) {
      this.bytesWritten = bytesWritten;
   }

   @Override
   public void setProgress(float progress) {
      this.progress = progress;
   }

   public void addProgressListener(Function1<? super Integer, Unit> listener) {
      ProgressSource.ProgressReporter.report(this, listener);
   }

   @Override
   public void writeTo(BufferedSink sink) throws IOException {
      Intrinsics.checkNotNullParameter(sink, "sink");
      // Incremented before writing, so the first call makes writeCalls 1; with the default
      // notifyEvery of 1, listeners start on the second call (2 > 1).
      ++this.writeCalls;
      // A repeated write counts from zero, not from the previous attempt's total.
      this.setBytesWritten(0L);
      byte[] buffer = new byte[8192];
      Uri source = this.uri;
      InputStream input;
      if (source != null) {
         input = this.contentResolver.openInputStream(source);
      } else {
         input = null;
      }

      if (input != null) {
         try {
            int read = input.read(buffer);
            while (read != -1) {
               // bytesWritten grows by each chunk read and ends at the full stream length.
               this.setBytesWritten(this.getBytesWritten() + (long)read);
               sink.write(buffer, 0, read);
               read = input.read(buffer);
               // The check compares the per-body call count, not a byte count, so whether
               // listeners are added depends only on how many times writeTo has run.
               if (this.writeCalls > this.notifyEvery) {
                  final class ProgressNotifier extends Lambda implements Function1 {
                     public final void notifyProgress(int percent) {
                        // The relay is read at notify time; with no relay, the progress update is
                        // dropped.
                        PublishRelay progressCallback = UriRequestBody.this.callback;
                        if (progressCallback != null) {
                           // Each update carries the percent, the Uri's path and the file name.
                           progressCallback.accept(UploadProgress.factory.createInProgress(percent, UriUtilsKt.getUriPath(UriRequestBody.this.uri), UriRequestBody.this.fileName));
                        }
                     }

                     ProgressNotifier() {
                        super(1);
                     }

                     @Override
                     public Object invoke(Object percent) {
                        this.notifyProgress(((Number)percent).intValue());
                        return Unit.INSTANCE;
                     }
                  }

                  this.addProgressListener(new ProgressNotifier());
               }
            }
         } catch (Throwable error) {
            // closeFinally closes the stream, attaches any close failure to the original error,
            // and then the original error is rethrown.
            CloseableKt.closeFinally(input, error);
            throw error;
         }

         CloseableKt.closeFinally(input, null);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
