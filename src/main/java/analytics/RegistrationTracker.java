/*
 * Declares registration tracking plus a helper that fills omitted optional arguments with defaults
 * and forwards them to an AnalyticsRepository.
 */
package analytics;

public interface RegistrationTracker {
    void trackRegistration(String event, String method,
                           Integer totalCount, Boolean success, String error);

    public static final class DefaultImpls {
        // Each set bit of the mask replaces that argument with its default.
        public static void trackEvent$default(AnalyticsRepository tracker, String event, String method,
                                                     Integer totalCount, Boolean success, String error,
                                                     int mask, Object marker) {
            // A non-null marker throws UnsupportedOperationException before anything is forwarded.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackRegistration");
            }
            // Bit 1 is never tested, so event passes unchanged; mask 0x18, for example, keeps
            // method and totalCount but sends success as FALSE and error as null.
            tracker.trackEvent(event, (mask & 2) != 0 ? null : method, (mask & 4) != 0 ? null : totalCount,
                    (mask & 8) != 0 ? Boolean.FALSE : success, (mask & 0x10) != 0 ? null : error);
        }
    }
}
