package app.feed4;

import android.net.Uri;

import app.di.providers.HasSession;

import customtabs.CustomTabsAction;

public interface UrlActionHost extends HasSession {

    PostAnalyticsRecorder getPostAnalytics();

    /** The helpers under the names the post screens call them by. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * A feed item's link: the URL opens, with the item's second value (the tracking id the
         * feed's pager hands openUrl too) for the analytics.
         */
        public static void onOpenFeedItem(UrlActionHost host, String url, String title) {
            UrlActionHelper.openUrl(host, url, title);
        }
    }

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
