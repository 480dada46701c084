/*
 * Streams a file as an OkHttp request body and publishes percentage progress to an optional relay
 * as the bytes go out. writeTo copies the file in 8 KB chunks, tallying bytesWritten, and after
 * each chunk can hand itself to ProgressReporter, whose callback wraps the percent in an
 * in-progress UploadProgress. Progress is published only once writeTo has been called more than
 * threshold times on this instance, so earlier passes over the body stay silent. The length used
 * for percentages is read from the file once, at construction.
 */
package upload2;

import kotlin.Unit;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.UriUtilsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okio.BufferedSink;

public final class FileUploadBody extends RequestBody implements ProgressSource {
    private long bytesWritten;
    private final MediaType contentType;
    private float progress;
    private final PublishRelay<UploadProgress> callback;
    private final int threshold;
    private long contentLength;
    private final File file;
    private int writeCount;
    public FileUploadBody(MediaType contentType, File file, PublishRelay<UploadProgress> callback, int threshold) {
        super();
        Intrinsics.checkNotNullParameter(file, "file");
        this.contentType = contentType;
        this.file = file;
        this.callback = callback;
        this.threshold = threshold;
        // Snapshot of file.length(); getContentLength keeps returning it even if the file changes,
        // while contentLength() rereads the file on each call.
        this.contentLength = contentLength();
    }

    public FileUploadBody(MediaType contentType, File file, PublishRelay callback, int threshold, int mask, DefaultConstructorMarker marker) {
        // Only bit 8 is honoured, defaulting threshold to 1 so progress starts on the second
        // writeTo; the other arguments are passed as given.
        this(contentType, file, callback, (mask & 8) != 0 ? 1 : threshold);
    }

    @Override
    public long getContentLength() {
        return this.contentLength;
    }

    @Override
    public long getBytesWritten() {
        return this.bytesWritten;
    }


    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    public void reportProgress(Function1<? super Integer, Unit> progressCallback) {
        ProgressReporter.report(this, progressCallback);
    }

    public  void setBytesWritten(long bytesWritten) {
        this.bytesWritten = bytesWritten;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // writeCount is not reset anywhere here, so it counts every call on this body, while
        // bytesWritten restarts at zero for each pass.
        this.writeCount++;
        setBytesWritten(0);
        byte[] buffer = new byte[8192];
        FileInputStream stream = new FileInputStream(this.file);
        try {
            int read = stream.read(buffer);
            while (read != -1) {
                setBytesWritten(getBytesWritten() + read);
                sink.write(buffer, 0, read);
                read = stream.read(buffer);
                // Progress is only published once the body has been written more than threshold times
                if (this.writeCount > this.threshold) {
                    reportProgress(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer percent) {
                            publishProgress(percent.intValue());
                            return Unit.INSTANCE;
                        }

                        public final void publishProgress(int percent) {
                            PublishRelay<UploadProgress> callback = FileUploadBody.this.callback;
                            if (callback != null) {
                                // The file path is passed as the upload id and the file name as
                                // the filename; with a null relay the update is dropped.
                                callback.accept(UploadProgress.factory.createInProgress(percent, UriUtilsKt.getFilePath(FileUploadBody.this.file), FileUploadBody.this.file.getName() != null ? FileUploadBody.this.file.getName() : "Unknown file"));
                            }
                        }
                    });
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // closeFinally closes the stream and attaches any close failure to e as suppressed,
            // then e is rethrown.
            CloseableKt.closeFinally(stream, e);
            throw e;
        }
        CloseableKt.closeFinally(stream, null);
    }
}
