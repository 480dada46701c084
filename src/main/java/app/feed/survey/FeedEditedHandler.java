/*
 * Builds a feed-edited notification for each incoming MessagingNotification and posts it as a
 * grouped child. It then reposts one group summary whose inbox lines, count and text all come from
 * the handler's getNotifications5() list. The interface supplies the channel, list, summary id and
 * group key, and DefaultImpls holds static implementations that take the handler as their first
 * argument. sendNotification drives the flow: buildNotification builds the child, and its nested
 * call to buildTextStyle appends the incoming notification to the list. The list therefore already
 * holds it when notifySummary runs.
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
 * Builds and sends feed edited notifications
 */
public interface FeedEditedHandler extends NotificationHost {
    /**
     * Channel ID for feed edited notifications
     */
    String getChannelId5();

    /**
     * List of all the feed edited notifications to be shown in the summary notification
     */
    List<MessagingNotification> getNotifications5();

    /**
     * Unique ID for the feed edited summary notification
     */
    int getNotificationId5();

    /**
     * Key used for grouping feed edited notifications
     */
    String getTitle5();

public final class DefaultImpls {
        /**
         * Create the big text style for the expanded view of the notification and keep the notification for the summary
         */
        private static NotificationCompat.BigTextStyle buildTextStyle(final FeedEditedHandler feedEditedHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(remoteNotification.getTitle());
            bigTextStyle.bigText(remoteNotification.getMessage());
            // This append is the only place in the class that fills the summary list. If it were
            // moved out of the buildNotification chain, notifySummary would see an empty list and
            // cancel the summary instead of posting it. Calling it twice for one notification adds
            // a duplicate inbox line.
            feedEditedHandler.getNotifications5().add(remoteNotification);
            return bigTextStyle;
        }

        /**
         * Create the summary notification so that notifications will be grouped together
         */
        private static void notifySummary(final FeedEditedHandler feedEditedHandler, final MessagingNotification remoteNotification, final boolean shouldNotify) {
            // A null style means the list is empty, so any summary already showing under the fixed
            // summary id is cancelled instead of an empty group header being posted.
            // buildInboxStyle runs again below to get the style itself, so the list is walked
            // twice per summary.
            if (buildInboxStyle(feedEditedHandler) == null) {
                feedEditedHandler.getStyle().cancel(feedEditedHandler.getNotificationId5());
                return;
            }
            // The tap intent comes from buildPendingIntentDefault with mask 2, which forces the
            // type "feed_post". setNumber shows the list size, for example 3 after three sends.
            // Group alert behaviour 2 lets the children alert on Oreo and newer, while 1 makes
            // only the summary alert on older releases. The children's group key together with
            // setGroupSummary(true) makes this the group header.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(feedEditedHandler.getContext(), feedEditedHandler.getChannelId5())
                    .setContentTitle(ApplicationContextKt.asBuildConfigApplication(feedEditedHandler.getContext()).getAppName())
                    .setContentText(getSummaryText(feedEditedHandler))
                    .setStyle(buildInboxStyle(feedEditedHandler))
                    .setNumber(feedEditedHandler.getNotifications5().size())
                    .setContentIntent(NotificationIntentsKt.buildPendingIntentDefault(feedEditedHandler, remoteNotification, null, 2, null))
                    .setColor(feedEditedHandler.getChannels().getAccentColor())
                    .setSmallIcon(NotificationIcons.smallIcon)
                    .setAutoCancel(true)
                    .setGroupAlertBehavior(AndroidVersionKt.isAtLeastOreo() ? 2 : 1)
                    .setLights(Color.BLUE, 200, 1000)
                    .setChannelId(feedEditedHandler.getChannelId5())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    .setGroup(feedEditedHandler.getTitle5())
                    .setGroupSummary(true);
            // Sound is attached only when shouldNotify is true, and sendNotification always passes
            // true.
            builder.setSound(shouldNotify ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
            feedEditedHandler.getStyle().notify(feedEditedHandler.getNotificationId5(), builder.build());
        }

        /**
         * Create the notification object based on a remote notification object
         */
        private static Notification buildNotification(final FeedEditedHandler feedEditedHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(feedEditedHandler.getContext(), feedEditedHandler.getChannelId5())
                    .setContentTitle(remoteNotification.getTitle())
                    .setContentText(remoteNotification.getMessage());
            final int smallIcon = NotificationIcons.smallIcon;
            // setStyle evaluates buildTextStyle while the chain runs, and that is the step that
            // adds this notification to the summary list. The small icon resource is decoded again
            // as the large icon bitmap. Priority 0 is the default level, and the lights blink blue
            // 200 ms on and 1000 ms off.
            final NotificationCompat.Builder notificationBuilder = builder.setSmallIcon(smallIcon)
                    .setColor(feedEditedHandler.getChannels().getAccentColor())
                    .setLargeIcon(BitmapFactory.decodeResource(feedEditedHandler.getContext().getResources(), smallIcon))
                    .setStyle(buildTextStyle(feedEditedHandler, remoteNotification))
                    .setGroup(feedEditedHandler.getTitle5())
                    .setLights(Color.BLUE, 200, 1000)
                    .setGroupSummary(false)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(NotificationIntentsKt.buildContentIntentDefault(feedEditedHandler, remoteNotification, null, 2, null))
                    .setAutoCancel(true)
                    .setChannelId(feedEditedHandler.getChannelId5())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL);
            final Notification notification = notificationBuilder.build();
            return notification;
        }

        /**
         * Creates the inbox list for the summary notification
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(final FeedEditedHandler feedEditedHandler) {
            if (feedEditedHandler.getNotifications5().isEmpty()) {
                return null;
            }
            final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Each list entry becomes one line of the form "title, message"; a title "Team" with
            // message "edited a post" gives "Team, edited a post". The size is read once, before
            // the loop.
            for (int size = feedEditedHandler.getNotifications5().size(), i = 0; i < size; ++i) {
                inboxStyle.addLine(feedEditedHandler.getNotifications5().get(i).getTitle() + ", " + feedEditedHandler.getNotifications5().get(i).getMessage());
            }
            inboxStyle.setSummaryText(getSummaryText(feedEditedHandler)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(feedEditedHandler.getContext()).getAppName());
            return inboxStyle;
        }

        /**
         * Remote notification summary message
         */
        private static String getSummaryText(final FeedEditedHandler feedEditedHandler) {
            // The list size both selects the plural form and fills the format argument, so with 4
            // notifications the form for 4 is chosen and shows 4.
            final String quantityString = feedEditedHandler.getContext().getResources().getQuantityString(NotificationPlurals.feedSummary, feedEditedHandler.getNotifications5().size(), Integer.valueOf(feedEditedHandler.getNotifications5().size()));
            return quantityString;
        }

        /**
         * Builds and sends the notification
         */
        public static void sendNotification(final FeedEditedHandler feedEditedHandler, final MessagingNotification remoteNotification) {
            // Nothing is built, stored or posted unless isEnabled() returns false and the data
            // manager allows notifications.
            if (!feedEditedHandler.isEnabled() && feedEditedHandler.getDataManager().isNotificationsAllowed()) {
                Logger.Companion.log("Sending feed edited notification");
                final Notification notification = buildNotification(feedEditedHandler, remoteNotification);
                // The child is posted under the hash code of the built Notification object rather
                // than the fixed summary id, so the summary posted next does not replace it.
                feedEditedHandler.getStyle().notify(notification.hashCode(), notification);
                // This has to follow buildNotification, because the summary reads the list that
                // building the child has just extended.
                notifySummary(feedEditedHandler, remoteNotification, true);
            }
        }

        /**
         * Channel ID for feed edited notifications
         */
        public static String getChannelId(final FeedEditedHandler feedEditedHandler) {
            return "blink_feed_edited_channel";
        }

        /**
         * Key used for grouping this type of notification
         */
        public static String getGroupKey(final FeedEditedHandler feedEditedHandler) {
            return "feed_edited_group_key";
        }

        /**
         * Unique ID for the feed edited summary notification
         */
        public static int getNotificationId(final FeedEditedHandler feedEditedHandler) {
            // This is the fixed id under which the summary is posted and cancelled, so each repost
            // replaces the previous summary.
            return 236435;
        }
    }
}
