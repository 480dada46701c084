/*
 * Turns acknowledged-feed push messages into Android notifications: each message is posted as its
 * own child notification and also refreshes one grouped summary that lists every message collected
 * so far. The implementing host supplies the channel id, the fixed summary id, the sub text and a
 * mutable pending list, which the static helper appends to and reads back.
 * sendAcknowledgedNotification builds the child first, because building it appends the message to
 * the pending list, then posts the child, then rebuilds the summary from the whole list, so the
 * summary count already includes the new message.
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

public interface FeedAcknowledgedSource extends NotificationHost {
    /**
     * Channel for both the child and the summary; the helper also passes it to setGroup, and that
     * is what puts them in one group.
     */
    String getFeedAcknowledgedChannelId();

    /**
     * Fixed id of the summary, so each post replaces the previous summary and a cancel removes it.
     */
    int getFeedAcknowledgedNotificationId();

    /**
     * Must be mutable: buildLine appends to it, and the summary counts its entries and lists them
     * in list order.
     */
    List<MessagingNotification> getPendingAcknowledgedNotifications();

    String getFeedAcknowledgedSubText();

    public final static class FeedAcknowledgedHelper {
        /**
         * Returns the expanded style of one child, with the title above the full message, and
         * records the message in the pending list as a side effect.
         */
        private static NotificationCompat.BigTextStyle buildLine(
                final FeedAcknowledgedSource source,
                final MessagingNotification remoteNotification
        ) {
            final NotificationCompat.BigTextStyle line = new NotificationCompat.BigTextStyle();

            line.setBigContentTitle(remoteNotification.getTitle());
            line.bigText(remoteNotification.getMessage());

            // Because of this append, a child must be built before postSummary runs; building it
            // later would leave the new message out of the summary's count and lines.
            source.getPendingAcknowledgedNotifications().add(remoteNotification);

            return line;
        }

        /**
         * An empty pending list cancels the summary id. Otherwise an inbox summary is posted whose
         * badge number is the list size: three pending messages give number 3, three inbox lines
         * and the plural text for 3.
         */
        private static void postSummary(
                final FeedAcknowledgedSource source,
                final MessagingNotification remoteNotification,
                final boolean playSound
        ) {
            // buildInboxStyle returns null exactly when the pending list is empty, so this is the
            // empty check; the other branch calls it again to get the style it sets.
            if (buildInboxStyle(source) == null) {
                source.getStyle().cancel(source.getFeedAcknowledgedNotificationId());
            } else {
                final NotificationCompat.Builder summary =
                        new NotificationCompat.Builder(source.getContext(), source.getFeedAcknowledgedChannelId())
                                .setContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName())
                                .setContentText(buildSummaryText(source))
                                .setStyle(buildInboxStyle(source))
                                .setNumber(source.getPendingAcknowledgedNotifications().size())
                                .setContentIntent(NotificationIntentsKt.buildPendingIntent(
                                        source,
                                        remoteNotification,
                                        "feed_acknowledgement"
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
                                .setGroup(source.getFeedAcknowledgedChannelId())
                                .setGroupSummary(true)
                                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                                .setSubText(source.getFeedAcknowledgedSubText())
                                .setOnlyAlertOnce(true);

                // true sets the default notification tone and false clears it; with
                // setOnlyAlertOnce(true) above, an update to a summary that is already showing
                // does not alert again.
                summary.setSound(playSound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
                source.getStyle().notify(source.getFeedAcknowledgedNotificationId(), summary.build());
            }
        }

        /**
         * Builds one child; its style comes from buildLine, so calling this also adds the message
         * to the pending list. The large icon is decoded from the same drawable as the small icon.
         */
        private static Notification buildNotification(
                final FeedAcknowledgedSource source,
                final MessagingNotification remoteNotification
        ) {
            final NotificationCompat.Builder notification =
                    new NotificationCompat.Builder(source.getContext(), source.getFeedAcknowledgedChannelId())
                            .setContentTitle(remoteNotification.getTitle())
                            .setContentText(remoteNotification.getMessage())
                            .setSmallIcon(NotificationIcons.smallIcon)
                            .setColor(source.getChannels().getAccentColor())
                            .setLargeIcon(BitmapFactory.decodeResource(
                                    source.getContext().getResources(),
                                    NotificationIcons.smallIcon
                            ))
                            .setStyle(buildLine(source, remoteNotification))
                            .setSubText(source.getFeedAcknowledgedSubText())
                            .setLights(Color.BLUE, 200, 1000)
                            .setOnlyAlertOnce(false)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(NotificationIntentsKt.buildContentIntent(
                                    source,
                                    remoteNotification,
                                    "feed_acknowledgement"
                            ))
                            .setAutoCancel(true)
                            .setGroup(source.getFeedAcknowledgedChannelId())
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                            .setCategory(NotificationCompat.CATEGORY_SOCIAL);

            return notification.build();
        }

        /**
         * Returns null for an empty pending list; otherwise one inbox line per pending message,
         * formatted as the title, a comma and a space, then the message, in list order.
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(FeedAcknowledgedSource source) {
            if (source.getPendingAcknowledgedNotifications().isEmpty()) {
                return null;
            }

            final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            int size = source.getPendingAcknowledgedNotifications().size();
            int i = 0;

            while (i < size) {
                style.addLine(source.getPendingAcknowledgedNotifications().get(i).getTitle() + ", " + source.getPendingAcknowledgedNotifications().get(i).getMessage());

                i++;
            }

            // The collapsed summary text is the same plural count used as the summary's content
            // text; the expanded title is the application name.
            style.setSummaryText(buildSummaryText(source)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName());

            return style;
        }

        /**
         * Picks a plural resource by the pending count and also passes the count as its format
         * argument, so 1 and 5 can use different wordings, each showing its own number.
         */
        private static String buildSummaryText(FeedAcknowledgedSource source) {
            String quantityString = source.getContext().getResources().getQuantityString(
                    NotificationPlurals.feedCountSummary,
                    source.getPendingAcknowledgedNotifications().size(),
                    source.getPendingAcknowledgedNotifications().size()
            );

            return quantityString;
        }

        /**
         * Sends only when isEnabled() returns false and the data manager reports a logged-in user;
         * otherwise it returns without posting anything or touching the pending list.
         */
        public static void sendAcknowledgedNotification(
                final FeedAcknowledgedSource source,
                final MessagingNotification remoteNotification
        ) {
            if (!source.isEnabled() && source.getDataManager().isLoggedIn()) {

                Logger.instance.log("Sending feed acknowledged notification");

                final Notification notification = buildNotification(source, remoteNotification);

                // The child's id is the built object's hashCode rather than the fixed summary id,
                // and the summary follows with sound on.
                source.getStyle().notify(notification.hashCode(), notification);

                postSummary(source, remoteNotification, true);
            }
        }

        /**
         * Returns fixed strings and a fixed number whatever source is passed.
         */
        public static String getChannelId(FeedAcknowledgedSource source) {
            return "blink_feed_acknowledged_channel";
        }

        public static String getGroupKey(FeedAcknowledgedSource source) {
            return "feed_acknowledged_group_key";
        }

        public static int getNotificationId(FeedAcknowledgedSource source) {
            return 236430;
        }
    }
}
