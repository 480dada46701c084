package analytics;

import android.content.Context;
import android.os.Build;

import app.biometrics.SecurityType;

import ci.w_2;

import cj.g0_2;

import di.o_2;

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

import app.collections.l_2;

import app.sync.ConfigManager;

import app.util.AndroidVersionKt;
import util.BuildConfigApplicationKt;
import app.util.LocaleUtils;

/**
 * Sends analytics through l3.g_2. Only trackEvent and trackEventWithProperties check the
 * tracking-enabled flag; settings, identity, counts and timed events are sent regardless.
 */
public final class MixpanelTracker implements AnalyticsTracker {
    private final Context context;
    private final l3.g_2 api;
    private final ConfigManager configManager;

    @Override
    public void trackSettings(SecurityType biometricSetting,
                              NotificationSettings notificationSettings, String currentTranslationLocale) {
        l_2.f(biometricSetting, "biometricSetting");
        l_2.f(notificationSettings, "notificationSettings");
        l_2.f(currentTranslationLocale, "currentTranslationLocale");
        // Six is only the initial capacity; the map grows as more properties are added.
        PropertyMap properties = new PropertyMap(6);
        properties.put("Blink Operating System", "Android");
        properties.put("Blink App Name", BuildConfigApplicationKt.asBuildConfigApplication(this.context).getAppName());
        properties.put("Blink Client", "Android");
        // putIfNotNull skips null values, so a missing build field leaves its key absent.
        properties.putIfNotNull("Blink OS Version", String.valueOf(AndroidVersionKt.getSdkInt()));
        properties.putIfNotNull("Blink Client Version",
                BuildConfigApplicationKt.asBuildConfigApplication(this.context).getVersionName());
        properties.putIfNotNull("Blink Model", Build.MODEL);
        properties.putIfNotNull("Blink Manufacturer", Build.MANUFACTURER);
        properties.putIfNotNull("Biometric Authentication Setting", biometricSetting.getName());
        Iterable<Locale> locales = (Iterable) LocaleUtils.instance.getDeviceLocales();
        Collection languageTags = new ArrayList(o_2.u(locales, 10));
        Iterator<Locale> localeIterator = locales.iterator();

        while (localeIterator.hasNext()) {
            Locale locale = localeIterator.next();
            languageTags.add(locale.toLanguageTag());
        }

        // The list is sent even when it is empty; only null is skipped.
        properties.putIfNotNull("Blink Device Languages", languageTags);
        properties.putIfNotNull("Blink On Demand Translation Language", currentTranslationLocale);
        // An Unknown enabled state is left out, not sent as text.
        if (notificationSettings.getEnabledState() != NotificationSettings.ToggleState.Unknown) {
            properties.putIfNotNull("Notification Status", notificationSettings.getEnabledState().toString());
        }

        Map<String, NotificationSettings.ChannelState> channelStates = notificationSettings.getNotificationChannelsState();
        l_2.e(channelStates, "notificationSettings.notificationChannelsState");
        // Iterating a synchronized map needs the map's own lock; without it, a concurrent write
        // could throw ConcurrentModificationException.
        synchronized (channelStates) {
            // This is the same map object as the one locked above, so the lock covers this
            // iteration.
            Map<String, NotificationSettings.ChannelState> channels = notificationSettings.getNotificationChannelsState();
            l_2.e(channels, "notificationSettings.notificationChannelsState");
            Iterator<Map.Entry<String, NotificationSettings.ChannelState>> entryIterator = channels.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry<String, NotificationSettings.ChannelState> entry = entryIterator.next();
                String key = entry.getKey();
                NotificationSettings.ChannelState value = entry.getValue();
                // Only badge and volume are sent per channel, and they are sent even when Unknown;
                // the channel enabled state is not sent.
                properties.putIfNotNull("Notification Channel " + key + " Badge Status", value.getBadgeState().toString());
                properties.putIfNotNull("Notification Channel " + key + " Volume Status", value.getVolumeState().toString());
            }

            w_2 unit = w_2.a;
        }

        this.api.E(properties);
    }

    @Override
    public void trackEvent(String eventName) {
        l_2.f(eventName, "eventName");
        boolean isTrackingEnabled = this.configManager.isTrackingEnabled();
        if (isTrackingEnabled) {
            this.api.I(eventName);
        }

        // Logged whether or not the event was sent.
        kk.a_2.a.a("Tracking event: " + eventName + " - Tracking enabled " + isTrackingEnabled);
    }

    @Override
    public void identify(String clientID) {
        this.api.u(clientID);
        this.api.o().d(clientID);
    }

    @Override
    public void trackEventWithProperties(String eventName, Map<String, ? extends Object> map) {
        l_2.f(eventName, "eventName");
        l_2.f(map, "map");
        boolean isTrackingEnabled = this.configManager.isTrackingEnabled();
        if (isTrackingEnabled) {
            this.api.L(eventName, (Map) map);
        }

        // Logged whether or not the event was sent, with the full property map.
        kk.a_2.a.a("Tracking event: " + eventName + " (" + map + " - Tracking enabled " + isTrackingEnabled);
    }

    @Override
    public void registerTlsVersion(String versionString) {
        l_2.f(versionString, "versionString");
        this.api.o().b("Android-TLS-Version", versionString);
    }

    @Override
    public void trackTimedEvent(String eventName) {
        l_2.f(eventName, "eventName");
        this.api.H(eventName);
    }

    @Override
    public void incrementUsageCount() {
        // The count is incremented only when l() returns non-null.
        if (this.api.l() != null) {
            this.api.o().e(UserProperty.UsageCount.INSTANCE.getName(), 1.0D);
        }
    }

    @Override
    public void reset() {
        this.api.i();
    }

    private final void upgradeTls12() {
        // Runs only on pre-Lollipop devices; newer versions keep the library's own socket setup.
        if (AndroidVersionKt.isPreLollipop()) {
            try {
                SSLContext sslContext = SSLContext
                        .getInstance(g0_2.TLS_1_2.b());
                sslContext.init(null,
                        (TrustManager[]) new X509TrustManager[]{Tls12SocketFactory.Companion.getTrustManager()}, null);
                l3.d_2 config = l3.d_2.k(this.context);
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                l_2.e(socketFactory, "sslContext.socketFactory");
                config.C(new Tls12SocketFactory(socketFactory));
            } catch (Exception e) {
                // On failure the TLS version is registered as below 1.2, and construction
                // continues.
                kk.a_2.a.e(e, "Exception trying to generate Mixpanel TLS 1.2 SSLSocketFactory.");
                this.registerTlsVersion("< 1.2. Failed to upgrade");
            }
        }

    }

    public MixpanelTracker(l3.g_2 mixpanelApi,
                           ConfigManager configManager,
                           Context context) {
        l_2.f(mixpanelApi, "mixpanelApi");
        l_2.f(configManager, "configManager");
        l_2.f(context, "context");
        this.api = mixpanelApi;
        this.configManager = configManager;
        this.context = context;
        // Runs in the constructor, so the TLS setup is attempted before any method of this tracker
        // is called.
        this.upgradeTls12();
    }
}
