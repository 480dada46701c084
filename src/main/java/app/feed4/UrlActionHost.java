package app.feed4;

import android.net.Uri;

import app.di.providers.HasSession;

import customtabs.CustomTabsAction;

public interface UrlActionHost extends HasSession {

    PostAnalyticsRecorder getPostAnalytics();

    final class UrlActionHelper {
        public static void openUrl(UrlActionHost host, String url, String eventId) {
            // With a null eventId the URL opens without loading any analytics event.
            if (eventId != null) {
                host.getPostAnalytics().loadEvent(eventId);
            }
            // The URL is opened as a custom tab through the session.
            host.getSession().post(new CustomTabsAction(Uri.parse(url), null, 2, null));
        }
    }
}
