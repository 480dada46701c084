/*
 * Builds a feed vote-cast notification for each incoming MessagingNotification, posts it as a
 * child in a group, and refreshes one summary built from getNotifications3(). The interface
 * supplies the channel, list, summary id and group key, and DefaultImpls provides static
 * implementations that take the handler as their first argument. sendNotification calls
 * buildNotification, whose nested buildTextStyle call appends the incoming notification to the
 * shared list. notifySummary then turns that list into inbox lines, a count and a plural summary
 * text, so it must run second.
 */
package app.feed.survey;

import android.app.Notification;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHost;
import app.notification.NotificationIcons;
import app.notification.NotificationPlurals;
import app.util.AndroidVersionKt;
import app.util.ApplicationContextKt;
import com.welleno.android.core.notification.MessagingNotification;
import logging.Logger;

import java.util.List;

/**
 * Builds and sends feed vote cast notifications
 */
public interface FeedVoteCastHandler extends NotificationHost {
    /**
     * Channel ID for feed vote cast notifications
     */
    String getChannelId3();

    /**
     * List of all the feed vote cast notifications to be shown in the summary notification
     */
    List<MessagingNotification> getNotifications3();

    /**
     * Unique ID for the feed vote cast summary notification
     */
    int getNotificationId3();

    /**
     * Key used for grouping feed vote cast notifications
     */
    String getTitle3();

public final class DefaultImpls {
        /**
         * Create the big text style for the expanded view of the notification and keep the notification for the summary
         */
        private static NotificationCompat.BigTextStyle buildTextStyle(final FeedVoteCastHandler feedVoteCastHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(remoteNotification.getTitle());
            bigTextStyle.bigText(remoteNotification.getMessage());
            // Only this step adds to the summary list in this class. Without it inside the
            // buildNotification chain, notifySummary would find the list empty and cancel the
            // summary. Building the same notification twice lists it twice.
            feedVoteCastHandler.getNotifications3().add(remoteNotification);
            return bigTextStyle;
        }

        /**
         * Create the summary notification so that notifications will be grouped together
         */
        private static void notifySummary(final FeedVoteCastHandler feedVoteCastHandler, final MessagingNotification remoteNotification, final boolean shouldNotify) {
            // An empty list makes buildInboxStyle return null, so the summary under the fixed id
            // is cancelled rather than shown empty. buildInboxStyle is called again below for
            // setStyle, which walks the list a second time.
            if (buildInboxStyle(feedVoteCastHandler) == null) {
                feedVoteCastHandler.getStyle().cancel(feedVoteCastHandler.getNotificationId3());
                return;
            }
            // The tap intent comes from buildPendingIntentDefault with mask 2, so its type is
            // "feed_post". setNumber carries the list size, for example 4 after four votes. Group
            // alert behaviour 2 lets children alert on Oreo and newer, and 1 leaves alerting to
            // the summary on older releases. The children's group key and setGroupSummary(true)
            // make this the group's header.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(feedVoteCastHandler.getContext(), feedVoteCastHandler.getChannelId3())
                    .setContentTitle(ApplicationContextKt.asBuildConfigApplication(feedVoteCastHandler.getContext()).getAppName())
                    .setContentText(getSummaryText(feedVoteCastHandler))
                    .setStyle(buildInboxStyle(feedVoteCastHandler))
                    .setNumber(feedVoteCastHandler.getNotifications3().size())
                    .setContentIntent(NotificationIntentsKt.buildPendingIntentDefault(feedVoteCastHandler, remoteNotification, null, 2, null))
                    .setColor(feedVoteCastHandler.getChannels().getAccentColor())
                    .setSmallIcon(NotificationIcons.smallIcon)
                    .setAutoCancel(true)
                    .setGroupAlertBehavior(AndroidVersionKt.isAtLeastOreo() ? 2 : 1)
                    .setLights(Color.BLUE, 200, 1000)
                    .setChannelId(feedVoteCastHandler.getChannelId3())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    .setGroup(feedVoteCastHandler.getTitle3())
                    .setGroupSummary(true);
            // A tone is set only if shouldNotify is true, and sendNotification always passes true.
            builder.setSound(shouldNotify ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
            feedVoteCastHandler.getStyle().notify(feedVoteCastHandler.getNotificationId3(), builder.build());
        }

        /**
         * Create the notification object based on a remote notification object
         */
        private static Notification buildNotification(final FeedVoteCastHandler feedVoteCastHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(feedVoteCastHandler.getContext(), feedVoteCastHandler.getChannelId3())
                    .setContentTitle(remoteNotification.getTitle())
                    .setContentText(remoteNotification.getMessage());
            final int smallIcon = NotificationIcons.smallIcon;
            // Running buildTextStyle inside setStyle is the step that appends this notification to
            // the summary list. The small icon resource is decoded again as the large icon.
            // Priority 0 is the default level, and the lights blink blue 200 ms on and 1000 ms
            // off.
            final NotificationCompat.Builder notificationBuilder = builder.setSmallIcon(smallIcon)
                    .setColor(feedVoteCastHandler.getChannels().getAccentColor())
                    .setLargeIcon(BitmapFactory.decodeResource(feedVoteCastHandler.getContext().getResources(), smallIcon))
                    .setStyle(buildTextStyle(feedVoteCastHandler, remoteNotification))
                    .setGroup(feedVoteCastHandler.getTitle3())
                    .setLights(Color.BLUE, 200, 1000)
                    .setGroupSummary(false)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(NotificationIntentsKt.buildContentIntentDefault(feedVoteCastHandler, remoteNotification, null, 2, null))
                    .setAutoCancel(true)
                    .setChannelId(feedVoteCastHandler.getChannelId3())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL);
            final Notification notification = notificationBuilder.build();
            return notification;
        }

        /**
         * Creates the inbox list for the summary notification
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(final FeedVoteCastHandler feedVoteCastHandler) {
            if (feedVoteCastHandler.getNotifications3().isEmpty()) {
                return null;
            }
            final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Each stored notification adds one line "title, message"; title "Poll" with message
            // "got a vote" gives "Poll, got a vote". The size is fixed when the loop starts.
            for (int size = feedVoteCastHandler.getNotifications3().size(), i = 0; i < size; ++i) {
                inboxStyle.addLine(feedVoteCastHandler.getNotifications3().get(i).getTitle() + ", " + feedVoteCastHandler.getNotifications3().get(i).getMessage());
            }
            inboxStyle.setSummaryText(getSummaryText(feedVoteCastHandler)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(feedVoteCastHandler.getContext()).getAppName());
            return inboxStyle;
        }

        /**
         * Remote notification summary message
         */
        private static String getSummaryText(final FeedVoteCastHandler feedVoteCastHandler) {
            // The list size picks the plural form and also fills the number in it, so 2 votes pick
            // the form for 2 and show 2.
            final String quantityString = feedVoteCastHandler.getContext().getResources().getQuantityString(NotificationPlurals.feedSummary, feedVoteCastHandler.getNotifications3().size(), Integer.valueOf(feedVoteCastHandler.getNotifications3().size()));
            return quantityString;
        }

        /**
         * Builds and sends the notification
         */
        public static void sendNotification(final FeedVoteCastHandler feedVoteCastHandler, final MessagingNotification remoteNotification) {
            // Nothing is built, stored or posted unless isEnabled() returns false and the data
            // manager allows notifications.
            if (!feedVoteCastHandler.isEnabled() && feedVoteCastHandler.getDataManager().isNotificationsAllowed()) {
                Logger.Companion.log("Sending feed vote_cast notification");
                final Notification notification = buildNotification(feedVoteCastHandler, remoteNotification);
                // Using the built object's hash code as the id keeps the child separate from the
                // fixed summary id, so the summary posted next does not overwrite it.
                feedVoteCastHandler.getStyle().notify(notification.hashCode(), notification);
                // This must come after buildNotification, since the summary depends on the list
                // entry that building the child has just added.
                notifySummary(feedVoteCastHandler, remoteNotification, true);
            }
        }

        /**
         * Channel ID for feed vote cast notifications
         */
        public static String getChannelId(final FeedVoteCastHandler feedVoteCastHandler) {
            return "blink_feed_vote_cast_channel";
        }

        /**
         * Key used for grouping this type of notification
         */
        public static String getGroupKey(final FeedVoteCastHandler feedVoteCastHandler) {
            return "feed_vote_cast_group_key";
        }

        /**
         * Unique ID for the feed vote cast summary notification
         */
        public static int getNotificationId(final FeedVoteCastHandler feedVoteCastHandler) {
            // Fixed id for posting and cancelling the vote-cast summary, so each repost replaces
            // the last.
            return 236437;
        }
    }
}
