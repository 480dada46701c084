/*
 * Wraps a string resource id that describes why a download failed. Factory methods on the
 * companion pick the id for request failures, unknown failures and numeric error codes. Two
 * instances are equal, and hash alike, exactly when their resource ids match.
 */
package download;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ui.status.ErrorStrings;

public final class DownloadError {
    public static final DownloadErrorCompanion Companion = new DownloadErrorCompanion(null);
    public DownloadError(int errorStringRes) {
        super();
        this.errorStringRes = errorStringRes;
    }

    public static final class DownloadErrorCompanion {
        private DownloadErrorCompanion() {
        }

        /**
         * Public entry point for building the companion; the marker argument is ignored.
         */
        public DownloadErrorCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final DownloadError forRequestFailure() {
            return new DownloadError(ErrorStrings.requestFailed);
        }

        public final DownloadError forUnknownFailure() {
            return new DownloadError(ErrorStrings.genericError);
        }

        public final DownloadError fromErrorCode(Integer errorCode) {
            // Code 1006 picks insufficientSpace and 1008 picks cannotResume; null or any other
            // code falls back to genericError.
            int missingFilePermissionError = (errorCode != null && errorCode == 1006) ? ErrorStrings.insufficientSpace : ((errorCode != null && errorCode == 1008) ? ErrorStrings.cannotResume : ErrorStrings.genericError);
            return new DownloadError(missingFilePermissionError);
        }
    }

    private final int errorStringRes;

    public final int getErrorStringRes() {
        return this.errorStringRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DownloadError)) {
            return false;
        }

        DownloadError downloadError = (DownloadError) other;

        if (this.errorStringRes != downloadError.errorStringRes) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The resource id itself is the hash, which stays consistent with equals comparing only
        // that field.
        return this.errorStringRes;
    }

    @Override
    public String toString() {
        return "DownloadError(errorStringRes=" + this.errorStringRes + ")";
    }
}
