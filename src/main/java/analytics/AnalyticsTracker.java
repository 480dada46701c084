/*
 * Declares the analytics operations callers use: registering settings, counting usage, sending
 * plain, property-carrying or timed events, recording the TLS version, resetting state and
 * identifying a client.
 */
package analytics;

import java.util.Map;

import app.biometrics.SecurityType;

public interface AnalyticsTracker {
    void trackSettings(SecurityType biometricSetting, NotificationSettings notificationSettings,
                       String currentTranslationLocale);

    void incrementUsageCount();

    void trackEvent(String eventName);

    void trackEventWithProperties(String eventName, Map<String, ? extends Object> map);

    void trackTimedEvent(String eventName);

    void registerTlsVersion(String versionString);

    void reset();

    void identify(String clientID);
}
