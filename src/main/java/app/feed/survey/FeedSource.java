/*
 * Shows general feed push messages as Android notifications: each message is posted as a child,
 * and one grouped summary lists all messages the host has collected in its pending list. The host
 * provides the channel id, the fixed summary id, the sub text and that mutable list; the static
 * helper appends to the list while building a child and reads it while building the summary.
 * sendNotification follows the order build child, post child, post summary, because the summary's
 * count and lines only include the new message once the child has been built.
 */
package app.feed.survey;

import android.app.Notification;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.welleno.android.core.notification.MessagingNotification;
import logging.Logger;
import app.notification.NotificationHost;
import app.notification.NotificationIcons;
import app.notification.NotificationPlurals;
import app.util.AndroidVersionKt;
import app.util.ApplicationContextKt;

import java.util.List;

public interface FeedSource extends NotificationHost {
    /**
     * Serves both as the channel for child and summary and as their group, through setGroup.
     */
    String getFeedChannelId();

    /**
     * Fixed summary id; reposting replaces the previous summary and cancelling removes it.
     */
    int getFeedNotificationId();

    /**
     * Must be mutable; buildLine adds to it, and the summary derives its number, lines and plural
     * text from it.
     */
    List<MessagingNotification> getPendingFeedNotifications();

    String getFeedSubText();

    public final static class FeedHelper {
        /**
         * Creates a child's expanded style with the title above the message, and appends the
         * message to the pending list as a side effect.
         */
        private static NotificationCompat.BigTextStyle buildLine(
                final FeedSource source,
                final MessagingNotification remoteNotification
        ) {
            final NotificationCompat.BigTextStyle line = new NotificationCompat.BigTextStyle();

            line.setBigContentTitle(remoteNotification.getTitle());
            line.bigText(remoteNotification.getMessage());

            // Since the append happens here, a child must be built before postSummary, or the
            // summary would lag one message behind.
            source.getPendingFeedNotifications().add(remoteNotification);

            return line;
        }

        /**
         * An empty pending list cancels the summary id; otherwise an inbox summary is posted
         * numbered by list size, so five pending messages show 5 and five lines.
         */
        private static void postSummary(
                final FeedSource source,
                final MessagingNotification remoteNotification,
                final boolean playSound
        ) {
            // A null style stands for an empty list; the style is rebuilt below for setStyle.
            if (buildInboxStyle(source) == null) {
                source.getStyle().cancel(source.getFeedNotificationId());
            } else {
                final NotificationCompat.Builder summary =
                        new NotificationCompat.Builder(source.getContext(), source.getFeedChannelId())
                                .setContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName())
                                .setContentText(buildSummaryText(source))
                                .setStyle(buildInboxStyle(source))
                                .setNumber(source.getPendingFeedNotifications().size())
                                .setContentIntent(NotificationIntentsKt.buildPendingIntentWithDefaults(
                                        source,
                                        remoteNotification,
                                        null,
                                        2,
                                        null
                                ))
                                .setColor(source.getChannels().getAccentColor())
                                .setSmallIcon(NotificationIcons.smallIcon)
                                .setAutoCancel(true)
                                .setPriority(
                                        AndroidVersionKt.isAtLeastOreo()
                                                ? NotificationCompat.PRIORITY_MAX
                                                : NotificationCompat.PRIORITY_HIGH
                                )
                                .setLights(Color.BLUE, 200, 1000)
                                .setGroup(source.getFeedChannelId())
                                .setGroupSummary(true)
                                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                                .setSubText(source.getFeedSubText())
                                .setOnlyAlertOnce(true);

                // The default tone plays only when playSound is true; setOnlyAlertOnce(true)
                // suppresses repeat alerts for a summary that is already showing.
                summary.setSound(playSound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
                source.getStyle().notify(source.getFeedNotificationId(), summary.build());
            }
        }

        /**
         * Builds one child; its style step records the message in the pending list. The large icon
         * is decoded from the small-icon drawable, and GROUP_ALERT_ALL lets children alert as well
         * as the summary.
         */
        private static Notification buildNotification(
                final FeedSource source,
                final MessagingNotification remoteNotification
        ) {
            final NotificationCompat.Builder notification =
                    new NotificationCompat.Builder(source.getContext(), source.getFeedChannelId())
                            .setContentTitle(remoteNotification.getTitle())
                            .setContentText(remoteNotification.getMessage())
                            .setSmallIcon(NotificationIcons.smallIcon)
                            .setColor(source.getChannels().getAccentColor())
                            .setLargeIcon(BitmapFactory.decodeResource(
                                    source.getContext().getResources(),
                                    NotificationIcons.smallIcon
                            ))
                            .setStyle(buildLine(source, remoteNotification))
                            .setSubText(source.getFeedSubText())
                            .setLights(Color.BLUE, 200, 1000)
                            .setOnlyAlertOnce(false)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(NotificationIntentsKt.buildContentIntentWithDefaults(
                                    source,
                                    remoteNotification,
                                    null,
                                    2,
                                    null
                            ))
                            .setAutoCancel(true)
                            .setGroup(source.getFeedChannelId())
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                            .setCategory(NotificationCompat.CATEGORY_SOCIAL);

            return notification.build();
        }

        /**
         * Null when nothing is pending; otherwise one line per message, title and message joined
         * by a comma and a space, in list order.
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(FeedSource source) {
            if (source.getPendingFeedNotifications().isEmpty()) {
                return null;
            }

            final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            int size = source.getPendingFeedNotifications().size();
            int i = 0;

            while (i < size) {
                style.addLine(
                        source.getPendingFeedNotifications().get(i).getTitle()
                                + ", "
                                + source.getPendingFeedNotifications().get(i).getMessage()
                );

                i++;
            }

            // The expanded summary shows the plural count as summary text and the application name
            // as title.
            style.setSummaryText(buildSummaryText(source)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName());

            return style;
        }

        /**
         * Plural resource chosen by the pending count, which is also the format argument, so 1 and
         * 3 can be worded differently.
         */
        private static String buildSummaryText(FeedSource source) {
            String quantityString = source.getContext().getResources().getQuantityString(
                    NotificationPlurals.feedCountSummary,
                    source.getPendingFeedNotifications().size(),
                    source.getPendingFeedNotifications().size()
            );

            return quantityString;
        }

        public static void sendNotification(
                final FeedSource source,
                final MessagingNotification remoteNotification
        ) {
            // Runs only when isEnabled() returns false and the data manager reports a logged-in
            // user; otherwise nothing is built or posted.
            if (!source.isEnabled() && source.getDataManager().isLoggedIn()) {
                Logger.instance.log("Sending feed notification");

                final Notification notification = buildNotification(source, remoteNotification);

                // The child is posted under its own hashCode instead of the fixed summary id; the
                // summary is then refreshed with sound on.
                source.getStyle().notify(notification.hashCode(), notification);

                postSummary(source, remoteNotification, true);
            }
        }

        /**
         * Returns fixed strings and a fixed number whatever source is passed.
         */
        public static String getChannelId(FeedSource source) {
            return "blink_feed_channel";
        }

        public static String getGroupKey(FeedSource source) {
            return "feed_group_key";
        }

        public static int getNotificationId(FeedSource source) {
            return 236433;
        }
    }
}
