/*
 * Builds a feed-reminder notification for each incoming MessagingNotification, posts it as a
 * grouped child, and then reposts a single summary listing every reminder held in
 * getNotifications2(). The interface exposes the channel, list, summary id and group key, and
 * DefaultImpls holds static implementations that receive the handler first. In sendNotification,
 * buildNotification creates the child and, through its nested buildTextStyle call, appends the
 * reminder to the shared list. notifySummary then derives the inbox lines, count and plural text
 * from that list, so the call order matters.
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
 * Builds and sends feed reminder notifications
 */
public interface FeedReminderHandler extends NotificationHost {
    /**
     * Channel ID for feed reminder notifications
     */
    String getChannelId2();

    /**
     * List of all the feed reminder notifications to be shown in the summary notification
     */
    List<MessagingNotification> getNotifications2();

    /**
     * Unique ID for the feed reminder summary notification
     */
    int getNotificationId2();

    /**
     * Key used for grouping feed reminder notifications
     */
    String getTitle2();

public final class DefaultImpls {
        /**
         * Create the big text style for the expanded view of the notification and keep the notification for the summary
         */
        private static NotificationCompat.BigTextStyle buildTextStyle(final FeedReminderHandler feedReminderHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(remoteNotification.getTitle());
            bigTextStyle.bigText(remoteNotification.getMessage());
            // This is the one step in the class that grows the summary list. Taking it out of the
            // buildNotification chain would leave the list empty, and notifySummary would cancel
            // rather than post. A repeated call for the same reminder produces a duplicate line.
            feedReminderHandler.getNotifications2().add(remoteNotification);
            return bigTextStyle;
        }

        /**
         * Create the summary notification so that notifications will be grouped together
         */
        private static void notifySummary(final FeedReminderHandler feedReminderHandler, final MessagingNotification remoteNotification, final boolean shouldNotify) {
            // A null inbox style signals an empty list, and the existing summary under the fixed
            // id is then cancelled. The style is rebuilt below for setStyle, so the list is
            // iterated twice on each summary update.
            if (buildInboxStyle(feedReminderHandler) == null) {
                feedReminderHandler.getStyle().cancel(feedReminderHandler.getNotificationId2());
                return;
            }
            // The summary's tap intent is built by buildPendingIntentDefault with mask 2, which
            // sets the type to "feed_post". setNumber shows the list size, for example 2 after two
            // reminders. Alert behaviour 2 lets children alert on Oreo and newer, and 1 limits
            // alerts to the summary on older releases. The shared group key plus
            // setGroupSummary(true) make this the header of the reminder group.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(feedReminderHandler.getContext(), feedReminderHandler.getChannelId2())
                    .setContentTitle(ApplicationContextKt.asBuildConfigApplication(feedReminderHandler.getContext()).getAppName())
                    .setContentText(getSummaryText(feedReminderHandler))
                    .setStyle(buildInboxStyle(feedReminderHandler))
                    .setNumber(feedReminderHandler.getNotifications2().size())
                    .setContentIntent(NotificationIntentsKt.buildPendingIntentDefault(feedReminderHandler, remoteNotification, null, 2, null))
                    .setColor(feedReminderHandler.getChannels().getAccentColor())
                    .setSmallIcon(NotificationIcons.smallIcon)
                    .setAutoCancel(true)
                    .setGroupAlertBehavior(AndroidVersionKt.isAtLeastOreo() ? 2 : 1)
                    .setLights(Color.BLUE, 200, 1000)
                    .setChannelId(feedReminderHandler.getChannelId2())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    .setGroup(feedReminderHandler.getTitle2())
                    .setGroupSummary(true);
            // The default notification tone is set only when shouldNotify is true, which is what
            // sendNotification always passes.
            builder.setSound(shouldNotify ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
            feedReminderHandler.getStyle().notify(feedReminderHandler.getNotificationId2(), builder.build());
        }

        /**
         * Create the notification object based on a remote notification object
         */
        private static Notification buildNotification(final FeedReminderHandler feedReminderHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(feedReminderHandler.getContext(), feedReminderHandler.getChannelId2())
                    .setContentTitle(remoteNotification.getTitle())
                    .setContentText(remoteNotification.getMessage());
            final int smallIcon = NotificationIcons.smallIcon;
            // Evaluating buildTextStyle inside setStyle is what records the reminder for the
            // summary. The same small icon resource also serves as the decoded large icon.
            // Priority 0 is the default level, and the lights flash blue 200 ms on and 1000 ms
            // off.
            final NotificationCompat.Builder notificationBuilder = builder.setSmallIcon(smallIcon)
                    .setColor(feedReminderHandler.getChannels().getAccentColor())
                    .setLargeIcon(BitmapFactory.decodeResource(feedReminderHandler.getContext().getResources(), smallIcon))
                    .setStyle(buildTextStyle(feedReminderHandler, remoteNotification))
                    .setGroup(feedReminderHandler.getTitle2())
                    .setLights(Color.BLUE, 200, 1000)
                    .setGroupSummary(false)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(NotificationIntentsKt.buildContentIntentDefault(feedReminderHandler, remoteNotification, null, 2, null))
                    .setAutoCancel(true)
                    .setChannelId(feedReminderHandler.getChannelId2())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL);
            final Notification notification = notificationBuilder.build();
            return notification;
        }

        /**
         * Creates the inbox list for the summary notification
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(final FeedReminderHandler feedReminderHandler) {
            if (feedReminderHandler.getNotifications2().isEmpty()) {
                return null;
            }
            final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Every stored reminder becomes one inbox line joined as "title, message"; for
            // example, title "Daily" and message "new poll" give "Daily, new poll". The list size
            // is read once, before the loop.
            for (int size = feedReminderHandler.getNotifications2().size(), i = 0; i < size; ++i) {
                inboxStyle.addLine(feedReminderHandler.getNotifications2().get(i).getTitle() + ", " + feedReminderHandler.getNotifications2().get(i).getMessage());
            }
            inboxStyle.setSummaryText(getSummaryText(feedReminderHandler)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(feedReminderHandler.getContext()).getAppName());
            return inboxStyle;
        }

        /**
         * Remote notification summary message
         */
        private static String getSummaryText(final FeedReminderHandler feedReminderHandler) {
            // The reminder count is passed both as the plural quantity and as the format argument,
            // so 5 reminders select the plural form for 5 and display 5.
            final String quantityString = feedReminderHandler.getContext().getResources().getQuantityString(NotificationPlurals.feedReminderSummary, feedReminderHandler.getNotifications2().size(), Integer.valueOf(feedReminderHandler.getNotifications2().size()));
            return quantityString;
        }

        /**
         * Builds and sends the notification
         */
        public static void sendNotification(final FeedReminderHandler feedReminderHandler, final MessagingNotification remoteNotification) {
            // Nothing is built, recorded or posted unless isEnabled() returns false and
            // notifications are allowed by the data manager.
            if (!feedReminderHandler.isEnabled() && feedReminderHandler.getDataManager().isNotificationsAllowed()) {
                Logger.Companion.log("Sending feed notification");
                final Notification notification = buildNotification(feedReminderHandler, remoteNotification);
                // The child is keyed by the hash code of its Notification object rather than the
                // fixed summary id, so posting the summary next leaves it in place.
                feedReminderHandler.getStyle().notify(notification.hashCode(), notification);
                // This runs after buildNotification so the summary already counts the reminder
                // just added.
                notifySummary(feedReminderHandler, remoteNotification, true);
            }
        }

        /**
         * Channel ID for feed reminder notifications
         */
        public static String getChannelId(final FeedReminderHandler feedReminderHandler) {
            return "blink_feed_reminder_channel";
        }

        /**
         * Key used for grouping this type of notification
         */
        public static String getGroupKey(final FeedReminderHandler feedReminderHandler) {
            return "feed_reminder_group_key";
        }

        /**
         * Unique ID for the feed reminder summary notification
         */
        public static int getNotificationId(final FeedReminderHandler feedReminderHandler) {
            // Fixed id used both to post and to cancel the reminder summary, so each update
            // replaces the previous one.
            return 235767891;
        }
    }
}
