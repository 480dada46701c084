/*
 * Implements the analytics interface on top of a MixpanelAPI instance, with a ConfigManager
 * deciding whether plain and property events are sent. Construction first stores the API, config
 * and context, then on pre-Lollipop devices installs a TLS 1.2 socket factory into the Mixpanel
 * configuration. trackSettings gathers device, app, locale and notification data into a
 * PropertyMap and registers it as super properties, while identify, reset, timing, counting and
 * TLS reporting pass straight to the API or its people profile.
 */
package analytics;

import android.content.Context;
import android.os.Build;

import app.biometrics.SecurityType;

import kotlin.Unit;

import okhttp3.TlsVersion;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.network.Tls12SocketFactory;

import kotlin.jvm.internal.Intrinsics;

import app.sync.ConfigManager;

import app.util.AndroidVersionKt;
import app.util.ApplicationContextKt;
import app.util.LocaleUtils;
import com.mixpanel.android.mpmetrics.MPConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import timber.log.Timber;

/**
 * Sends analytics through MixpanelAPI. Only trackEvent and trackEventWithProperties check the
 * tracking-enabled flag; settings, identity, counts and timed events are sent regardless.
 */
public final class MixpanelTracker implements AnalyticsTracker {
    private final Context context;
    private final MixpanelAPI api;
    private final ConfigManager configManager;

    /**
     * Registers one map of device, app, locale and notification details as super properties, which
     * the Mixpanel library adds to events tracked afterwards; nullable values are left out by
     * putIfNotNull rather than sent as null.
     */
    @Override
    public void trackSettings(SecurityType biometricSetting,
                              NotificationSettings notificationSettings, String currentTranslationLocale) {
        Intrinsics.checkNotNullParameter(biometricSetting, "biometricSetting");
        Intrinsics.checkNotNullParameter(notificationSettings, "notificationSettings");
        Intrinsics.checkNotNullParameter(currentTranslationLocale, "currentTranslationLocale");
        // 6 is only the initial HashMap capacity; up to ten fixed keys plus the notification
        // entries are added below.
        PropertyMap properties = new PropertyMap(6);
        properties.put("Blink Operating System", "Android");
        properties.put("Blink App Name", ApplicationContextKt.asBuildConfigApplication(this.context).getAppName());
        properties.put("Blink Client", "Android");
        properties.putIfNotNull("Blink OS Version", String.valueOf(AndroidVersionKt.getSdkInt()));
        properties.putIfNotNull("Blink Client Version",
                ApplicationContextKt.asBuildConfigApplication(this.context).getVersionName());
        properties.putIfNotNull("Blink Model", Build.MODEL);
        properties.putIfNotNull("Blink Manufacturer", Build.MANUFACTURER);
        properties.putIfNotNull("Biometric Authentication Setting", biometricSetting.getName());
        Iterable<Locale> locales = (Iterable) LocaleUtils.instance.getDeviceLocales();
        // Collects each device locale as a language tag such as "en-US", so the property is a list
        // of strings rather than Locale objects.
        Collection languageTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(locales, 10));
        Iterator<Locale> localeIterator = locales.iterator();

        while (localeIterator.hasNext()) {
            Locale locale = localeIterator.next();
            languageTags.add(locale.toLanguageTag());
        }

        properties.putIfNotNull("Blink Device Languages", languageTags);
        properties.putIfNotNull("Blink On Demand Translation Language", currentTranslationLocale);
        // An Unknown overall state is left out entirely rather than reported as "Unknown".
        if (notificationSettings.getEnabledState() != NotificationSettings.ToggleState.Unknown) {
            properties.putIfNotNull("Notification Status", notificationSettings.getEnabledState().toString());
        }

        Map<String, NotificationSettings.ChannelState> channelStates = notificationSettings.getNotificationChannelsState();
        Intrinsics.checkNotNullExpressionValue(channelStates, "notificationSettings.notificationChannelsState");
        // The map comes from Collections.synchronizedMap, whose iterators must be used while
        // holding the map's own lock; otherwise a concurrent update could throw
        // ConcurrentModificationException mid-loop.
        synchronized (channelStates) {
            Map<String, NotificationSettings.ChannelState> channels = notificationSettings.getNotificationChannelsState();
            Intrinsics.checkNotNullExpressionValue(channels, "notificationSettings.notificationChannelsState");
            Iterator<Map.Entry<String, NotificationSettings.ChannelState>> entryIterator = channels.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry<String, NotificationSettings.ChannelState> entry = entryIterator.next();
                String key = entry.getKey();
                NotificationSettings.ChannelState value = entry.getValue();
                // Each channel yields two keys: a channel keyed "news" with badge Enabled and
                // volume Disabled adds "Notification Channel news Badge Status" = "Enabled" and
                // "Notification Channel news Volume Status" = "Disabled".
                properties.putIfNotNull("Notification Channel " + key + " Badge Status", value.getBadgeState().toString());
                properties.putIfNotNull("Notification Channel " + key + " Volume Status", value.getVolumeState().toString());
            }

            Unit unit = Unit.INSTANCE;
        }

        this.api.registerSuperPropertiesMap(properties);
    }

    /**
     * The flag is read at call time, and the debug log line is written whether or not the event
     * was sent, recording the flag's value.
     */
    @Override
    public void trackEvent(String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        boolean isTrackingEnabled = this.configManager.isTrackingEnabled();
        if (isTrackingEnabled) {
            this.api.track(eventName);
        }

        Timber.d("Tracking event: " + eventName + " - Tracking enabled " + isTrackingEnabled);
    }

    @Override
    public void identify(String clientID) {
        this.api.identify(clientID);
        this.api.getPeople().identify(clientID);
    }

    @Override
    public void trackEventWithProperties(String eventName, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(map, "map");
        boolean isTrackingEnabled = this.configManager.isTrackingEnabled();
        if (isTrackingEnabled) {
            this.api.trackMap(eventName, (Map) map);
        }

        Timber.d("Tracking event: " + eventName + " (" + map + " - Tracking enabled " + isTrackingEnabled);
    }

    /**
     * Stored as a people-profile property rather than an event, so each call overwrites the
     * previous value; upgradeTls12 uses it to report a failed upgrade.
     */
    @Override
    public void registerTlsVersion(String versionString) {
        Intrinsics.checkNotNullParameter(versionString, "versionString");
        this.api.getPeople().set("Android-TLS-Version", versionString);
    }

    /**
     * Starts a Mixpanel timer for this name; the library adds the elapsed duration to the next
     * event tracked with the same name.
     */
    @Override
    public void trackTimedEvent(String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.api.timeEvent(eventName);
    }

    @Override
    public void incrementUsageCount() {
        // The count is incremented only when getDistinctId() returns non-null.
        if (this.api.getDistinctId() != null) {
            this.api.getPeople().increment(UserProperty.UsageCount.INSTANCE.getName(), 1.0D);
        }
    }

    @Override
    public void reset() {
        this.api.reset();
    }

    /**
     * Only devices before Lollipop get the TLS 1.2 socket factory, and on later versions this does
     * nothing. Any failure while building the SSLContext is logged and recorded on the people
     * profile instead of propagating, so construction still succeeds.
     */
    private final void upgradeTls12() {
        if (AndroidVersionKt.isPreLollipop()) {
            try {
                SSLContext sslContext = SSLContext
                        .getInstance(TlsVersion.TLS_1_2.javaName());
                sslContext.init(null,
                        (TrustManager[]) new X509TrustManager[]{Tls12SocketFactory.Companion.getTrustManager()}, null);
                MPConfig config = MPConfig.getInstance(this.context);
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                Intrinsics.checkNotNullExpressionValue(socketFactory, "sslContext.socketFactory");
                config.setSSLSocketFactory(new Tls12SocketFactory(socketFactory));
            } catch (Exception e) {
                Timber.e(e, "Exception trying to generate Mixpanel TLS 1.2 SSLSocketFactory.");
                this.registerTlsVersion("< 1.2. Failed to upgrade");
            }
        }

    }

    /**
     * upgradeTls12 runs last because it reads context and, on failure, calls registerTlsVersion
     * through api, so both fields must already be set.
     */
    public MixpanelTracker(MixpanelAPI mixpanelApi,
                           ConfigManager configManager,
                           Context context) {
        Intrinsics.checkNotNullParameter(mixpanelApi, "mixpanelApi");
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        Intrinsics.checkNotNullParameter(context, "context");
        this.api = mixpanelApi;
        this.configManager = configManager;
        this.context = context;
        this.upgradeTls12();
    }
}
