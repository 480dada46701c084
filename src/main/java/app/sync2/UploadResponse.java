/*
 * Upload events emitted by ChunkUploadTask and runUpload: the Success singleton, sent just before
 * completion, and Progress, sent after each chunk.
 */
package app.sync2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UploadResponse {
    public static final class Success extends UploadResponse {
        public static final UploadResponse.Success INSTANCE = new UploadResponse.Success();

        private Success() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Progress extends UploadResponse {
        /**
         * Byte count returned by one uploadChunk call, or -1 on the final pass; it is not a
         * percentage.
         */
        private final int progress;

        public Progress(int progress) {
            super((DefaultConstructorMarker) null);
            this.progress = progress;
        }

        public final int getProgress() {
            return this.progress;
        }
    }

    private UploadResponse() {
    }

    public UploadResponse(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
