/*
 * Holds one upload's flags (started, in progress, success, cancelled), a percentage, an optional
 * error, the upload id and an optional filename, all final. The nested Factory, reached through
 * the static factory field, builds each state through the mask constructor, where set bits reset
 * arguments to false, null or 0 and only unmasked arguments keep the passed values. Equality and
 * hashing cover all eight fields.
 */
package upload2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UploadProgress {
    public static final Factory factory = new Factory();

    private final Throwable error;
    private final boolean inProgress;
    private final int progress;
    private final boolean started;
    private final boolean success;
    private final String uploadId;
    private final String filename;
    private final boolean cancelled;

    public UploadProgress(boolean started, String filename, String uploadId, boolean inProgress, int progress, boolean success, boolean cancelled, Throwable error) {
        this.started = started;
        this.filename = filename;
        this.uploadId = uploadId;
        this.inProgress = inProgress;
        this.progress = progress;
        this.success = success;
        this.cancelled = cancelled;
        this.error = error;
    }

    public final String getUploadId() {
        return this.uploadId;
    }

    public final Throwable getError() {
        return this.error;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public UploadProgress(boolean started, String filename, String uploadId, boolean inProgress, int progress, boolean success, boolean cancelled, Throwable error, int mask, DefaultConstructorMarker marker) {
        // Bit values by position: 1 started, 2 filename, 4 uploadId, 8 inProgress, 16 progress, 32
        // success, 64 cancelled, 128 error.
        this((mask & 1) != 0 ? false : started, (mask & 2) != 0 ? null : filename, (mask & 4) != 0 ? null : uploadId, (mask & 8) != 0 ? false : inProgress, (mask & 16) != 0 ? 0 : progress, (mask & 32) != 0 ? false : success, (mask & 64) != 0 ? false : cancelled, (mask & 128) != 0 ? null : error);
    }

    public UploadProgress() {
        // 255 sets all eight bits, so every field takes its default.
        this(false, null, null, false, 0, false, false, null, 255, null);
    }

    public final boolean getStarted() {
        return this.started;
    }

    public final boolean getInProgress() {
        return this.inProgress;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    @Override
    public String toString() {
        return "UploadProgress(start=" + this.started + ", filename=" + this.filename + ", uploadId=" + this.uploadId + ", inProgress=" + this.inProgress + ", progress=" + this.progress + ", success=" + this.success + ", cancelled=" + this.cancelled + ", error=" + this.error + ')';
    }


    public final static class Factory {

        private Factory() {
        }

        public final UploadProgress createStarted(String uploadId) {
            Intrinsics.checkNotNullParameter(uploadId, "uploadId");
            return new UploadProgress(false, null, uploadId, false, 0, false, true, null, 187, null);
        }

        public final UploadProgress createInProgress(int progress, String uploadId, String filename) {
            Intrinsics.checkNotNullParameter(uploadId, "uploadId");
            Intrinsics.checkNotNullParameter(filename, "filename");
            // 225 = 128+64+32+1 masks started, success, cancelled and error, keeping filename,
            // uploadId, inProgress true and the given progress.
            return new UploadProgress(false, filename, uploadId, true, progress, false, false, null, 225, null);
        }

        public final UploadProgress createFailed(String uploadId, Throwable error) {
            Intrinsics.checkNotNullParameter(uploadId, "uploadId");
            // 123 = 64+32+16+8+2+1 leaves only uploadId and error unmasked, so the failure carries
            // the id and the given error, which is not null-checked.
            return new UploadProgress(false, null, uploadId, false, 0, false, false, error, 123, null);
        }

        public final UploadProgress createSucceeded(String uploadId) {
            Intrinsics.checkNotNullParameter(uploadId, "uploadId");
            // 219 = 128+64+16+8+2+1 leaves uploadId and success unmasked, giving success true with
            // the id.
            return new UploadProgress(false, null, uploadId, false, 0, true, false, null, 219, null);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UploadProgress)) return false;

        UploadProgress uploadProgress = (UploadProgress) other;
        if (this.started != uploadProgress.started) return false;
        if (!Intrinsics.areEqual(this.filename, uploadProgress.filename)) return false;
        if (!Intrinsics.areEqual(this.uploadId, uploadProgress.uploadId)) return false;
        if (this.inProgress != uploadProgress.inProgress) return false;
        if (this.progress != uploadProgress.progress) return false;
        if (this.success != uploadProgress.success) return false;
        if (this.cancelled != uploadProgress.cancelled) return false;
        // Throwable inherits Object.equals, so two errors match only as the same object unless a
        // subclass overrides equals.
        return Intrinsics.areEqual(this.error, uploadProgress.error);
    }

    @Override
    public int hashCode() {
        // Each boolean adds 1 or 0 in the 31-multiplier chain; an instance with every field at its
        // default hashes to 0.
        int startedHash = (this.started ? 1 : 0) * 31;
        String filename = this.filename;
        int hash = (startedHash + (filename != null ? filename.hashCode() : 0)) * 31;
        String uploadId = this.uploadId;
        hash = (hash + (uploadId != null ? uploadId.hashCode() : 0)) * 31;
        hash = ((hash + (this.inProgress ? 1 : 0)) * 31 + this.progress) * 31;
        hash = (hash + (this.success ? 1 : 0)) * 31;
        hash = (hash + (this.cancelled ? 1 : 0)) * 31;
        Throwable error = this.error;
        return hash + (error != null ? error.hashCode() : 0);
    }
}
