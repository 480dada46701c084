/*
 * Describes where a download stands: Started, InProgress, Completed, Failed or NotFound, each
 * carrying the download id in the base class. Trackers create these states and post them on the
 * event bus, and callers branch on the concrete subclass. Every subclass goes through the public
 * two-argument constructor with a null marker, which forwards to the private one.
 */
package download;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DownloadState {
    public static final DownloadStateCompanion Companion = new DownloadStateCompanion(null);
    private DownloadState(long downloadId) {
        super();
        this.downloadId = downloadId;
    }

    public static final class DownloadStateCompanion {
        private DownloadStateCompanion() {
        }

        public DownloadStateCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private final long downloadId;

    public final long getDownloadId() {
        return this.downloadId;
    }

    /**
     * Public so that subclasses reach the private constructor; the marker is ignored.
     */
    public DownloadState(long downloadId, DefaultConstructorMarker constructor_marker) {
        this(downloadId);
    }

    public static final class Started extends DownloadState {
        public Started(long downloadId) {
            super(downloadId, null);
        }
    }


    public static final class Completed extends DownloadState {
        private final Uri uri;
        private final String mimeType;

        public Completed(Uri uri, String mimeType, long downloadId) {
            super(downloadId, null);
            this.uri = uri;
            this.mimeType = mimeType;
        }

        /**
         * Bits in mask select defaults: bit 2 replaces mimeType with null, and bit 4 replaces
         * downloadId with 1. Example: mask 6 gives Completed(uri, null, 1).
         */
        public Completed(Uri uri, String mimeType, long downloadId, int mask, DefaultConstructorMarker constructor_marker) {
            this(uri, (mask & 2) != 0 ? null : mimeType, (mask & 4) != 0 ? 1L : downloadId);
        }

        public final String getMimeType() {
            return this.mimeType;
        }

        public final Uri getUri() {
            return this.uri;
        }
    }

    public static final class NotFound extends DownloadState {
        public NotFound(long downloadId) {
            super(downloadId, null);
        }
    }


    public static final class Failed extends DownloadState {
        /**
         * These fields are nullable, unlike in InProgress, so a failure can be posted with only an
         * id, as JobDownloadTracker does.
         */
        private final Integer status;
        private final Integer progress;
        private final Integer reason;

        public Failed(long downloadId, Integer status, Integer progress, Integer reason) {
            super(downloadId, null);
            this.status = status;
            this.progress = progress;
            this.reason = reason;
        }

        public final Integer getProgress() {
            return this.progress;
        }

        public final Integer getReason() {
            return this.reason;
        }

        public final Integer getStatus() {
            return this.status;
        }
    }

    public static final class InProgress extends DownloadState {
        /**
         * Plain ints, filled from one DownloadManager row by SystemDownloadTracker, where progress
         * is a percentage of bytes downloaded.
         */
        private final int status;
        private final int progress;
        private final int reason;

        public InProgress(long downloadId, int status, int progress, int reason) {
            super(downloadId, null);
            this.status = status;
            this.progress = progress;
            this.reason = reason;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final int getStatus() {
            return this.status;
        }
    }

}
