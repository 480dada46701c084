/*
 * Exposes a body's byte counts and stored progress, and throttles progress callbacks computed from
 * them.
 */
package upload2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public interface ProgressSource {
    public float getProgress();
    public void setProgress(float progress);
    public long getBytesWritten();
    public long getContentLength();



    static final class ProgressReporter {

        public static void report(ProgressSource progressSource, Function1<? super Integer, Unit> progressCallback) {
            Intrinsics.checkNotNullParameter(progressCallback, "progressCallback");
            // Example: 25 of 1000 bytes gives 2.5; against stored 0 that exceeds 1, so the
            // callback gets 2 and 2.5 is stored, and 30 bytes (3.0) then stays silent.
            float scaledBytes = ((float) 100) * ((float) progressSource.getBytesWritten());
            float percent = scaledBytes / progressSource.getContentLength();
            if (percent - progressSource.getProgress() > 1) {
                int i = (int) percent;
                // A value truncating to 100 is stored but not sent to the callback.
                if (i != 100) {
                    progressCallback.invoke(i);
                    Timber.d("Upload Percent complete " + percent);
                }
                progressSource.setProgress(percent);
            }
        }
    }
}
