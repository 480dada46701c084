/*
 * Describes the outcome of a download as a key/value pair, where getKey is "status" for every
 * subtype and getValue names the state. Complete, FallbackRetry, NotFound and Started are
 * stateless singletons reached through INSTANCE. Failed is instantiated per failure and also
 * carries optional details, each with its own fixed property key, so a caller can report the
 * percent, download status, reason code and message alongside the status.
 */
package analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DownloadStatus {
    private final String value;
    private final String key = "status";

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    private DownloadStatus(String value) {
        this.value = value;
    }

    /**
     * Forwards to the private constructor and ignores the marker, so subclasses can pass null for
     * it.
     */
    public DownloadStatus(String value, DefaultConstructorMarker marker) {
        this(value);
    }

    public static final class Complete extends DownloadStatus {
        public static final Complete INSTANCE = new Complete();

        private Complete() {
            super("complete", (DefaultConstructorMarker) null);
        }
    }

    public static final class FallbackRetry extends DownloadStatus {
        public static final FallbackRetry INSTANCE = new FallbackRetry();

        private FallbackRetry() {
            super("fallback_retry", (DefaultConstructorMarker) null);
        }
    }

    /**
     * Unlike the other states, this is a new object per failure, and any of its four details may
     * be null, meaning that detail was not supplied.
     */
    public static final class Failed extends DownloadStatus {
        private final Integer percent;
        private final String downloadStatusKey;
        private final Integer downloadStatus;
        private final String percentKey;
        private final String messageKey;
        private final String message;
        private final String reasonKey;
        private final Integer reasonCode;

        public final Integer getPercent() {
            return this.percent;
        }

        public final String getDownloadStatusKey() {
            return this.downloadStatusKey;
        }

        public final Integer getDownloadStatus() {
            return this.downloadStatus;
        }

        public final String getPercentKey() {
            return this.percentKey;
        }

        public final Integer getReasonCode() {
            return this.reasonCode;
        }

        public final String getReasonKey() {
            return this.reasonKey;
        }

        public final String getMessageKey() {
            return this.messageKey;
        }

        public final String getMessage() {
            return this.message;
        }

        // Each set bit of the mask replaces that argument with null.
        public Failed(Integer percent, Integer downloadStatus, Integer reasonCode, String message, int mask,
                      DefaultConstructorMarker marker) {
            // Example: mask 5 sets bits 1 and 4, so percent and reasonCode become null while
            // downloadStatus and message are kept as passed.
            this((mask & 1) != 0 ? null : percent, (mask & 2) != 0 ? null : downloadStatus,
                    (mask & 4) != 0 ? null : reasonCode, (mask & 8) != 0 ? null : message);
        }

        /**
         * The four key strings are fixed here rather than passed in, so every Failed reports its
         * details under the same property names whatever values it holds.
         */
        public Failed(Integer percent, Integer downloadStatus, Integer reasonCode, String message) {
            super("failed", null);
            this.percent = percent;
            this.downloadStatus = downloadStatus;
            this.reasonCode = reasonCode;
            this.message = message;
            this.downloadStatusKey = "download_status";
            this.percentKey = "percent";
            this.reasonKey = "reason";
            this.messageKey = "message";
        }

        /**
         * Mask 15 sets all four bits, so every detail is null and only the value "failed" carries
         * information.
         */
        public Failed() {
            this((Integer) null, (Integer) null, (Integer) null, (String) null, 15, (DefaultConstructorMarker) null);
        }

    }

    public static final class NotFound extends DownloadStatus {
        public static final NotFound INSTANCE = new NotFound();

        private NotFound() {
            super("not_found", (DefaultConstructorMarker) null);
        }
    }

    public static final class Started extends DownloadStatus {
        public static final Started INSTANCE = new Started();

        private Started() {
            super("started", (DefaultConstructorMarker) null);
        }
    }
}
