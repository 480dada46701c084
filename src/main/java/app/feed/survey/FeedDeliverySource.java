/*
 * Presents feed-delivery push messages as Android notifications: one child per message plus one
 * grouped summary listing every message held in the host's pending list. The host supplies the
 * channel id, the fixed summary id, the sub text and the mutable list; building a child appends to
 * that list, and building the summary reads the whole list. sendNotification therefore builds and
 * posts the child before refreshing the summary, so the count includes the message just received.
 * Children open through buildContentIntentWithDefaults, and the summary opens through
 * buildPendingIntentWithDefaults.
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

public interface FeedDeliverySource extends NotificationHost {

    /**
     * Channel for the child and the summary, and also the value passed to setGroup, which groups
     * them together.
     */
    String getFeedDeliveryChannelId();

    /**
     * Fixed summary id: each post replaces the last summary and a cancel takes it down.
     */
    int getFeedDeliveryNotificationId();

    /**
     * Must be mutable; buildLine appends each built message, and the summary reads its size and
     * entries in order.
     */
    List<MessagingNotification> getPendingNotifications();

    String getSubText();

    public final static class FeedDeliveryHelper {
        /**
         * Gives one child its expanded style, title above message, and appends the message to the
         * pending list as a side effect.
         */
        private static NotificationCompat.BigTextStyle buildLine(
                final FeedDeliverySource source,
                final MessagingNotification remoteNotification
        ) {
            final NotificationCompat.BigTextStyle line = new NotificationCompat.BigTextStyle();

            line.setBigContentTitle(remoteNotification.getTitle());
            line.bigText(remoteNotification.getMessage());

            // Because this append happens during child building, postSummary must run afterwards,
            // or its count and lines would omit the newest message.
            source.getPendingNotifications().add(remoteNotification);

            return line;
        }

        /**
         * Nothing pending cancels the summary id. Otherwise an inbox summary is posted with number
         * equal to the list size, e.g. two pending messages give 2, two lines and the plural
         * wording for 2.
         */
        private static void postSummary(
                final FeedDeliverySource source,
                final MessagingNotification remoteNotification,
                final boolean playSound
        ) {
            // buildInboxStyle returns null only for an empty list, so this serves as the emptiness
            // test; it is called again below to supply the style.
            if (buildInboxStyle(source) == null) {
                source.getStyle().cancel(source.getFeedDeliveryNotificationId());
            } else {
                final NotificationCompat.Builder summary =
                        new NotificationCompat.Builder(source.getContext(), source.getFeedDeliveryChannelId())
                                .setContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName())
                                .setContentText(buildSummaryText(source))
                                .setStyle(buildInboxStyle(source))
                                .setNumber(source.getPendingNotifications().size())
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
                                .setGroup(source.getFeedDeliveryChannelId())
                                .setGroupSummary(true)
                                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                                .setSubText(source.getSubText())
                                .setOnlyAlertOnce(true);

                // playSound true uses the default notification tone, false clears it;
                // setOnlyAlertOnce(true) keeps an update to a summary already showing silent.
                summary.setSound(playSound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
                source.getStyle().notify(source.getFeedDeliveryNotificationId(), summary.build());
            }
        }

        /**
         * Builds one child; calling buildLine for its style adds the message to the pending list.
         * The large icon is decoded from the small-icon drawable.
         */
        private static Notification buildNotification(
                final FeedDeliverySource source,
                final MessagingNotification remoteNotification
        ) {
            final NotificationCompat.Builder notification =
                    new NotificationCompat.Builder(source.getContext(), source.getFeedDeliveryChannelId())
                            .setContentTitle(remoteNotification.getTitle())
                            .setContentText(remoteNotification.getMessage())
                            .setSmallIcon(NotificationIcons.smallIcon)
                            .setColor(source.getChannels().getAccentColor())
                            .setLargeIcon(BitmapFactory.decodeResource(
                                    source.getContext().getResources(),
                                    NotificationIcons.smallIcon
                            ))
                            .setStyle(buildLine(source, remoteNotification))
                            .setSubText(source.getSubText())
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
                            .setGroup(source.getFeedDeliveryChannelId())
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                            .setCategory(NotificationCompat.CATEGORY_SOCIAL);

            return notification.build();
        }

        /**
         * Returns null when nothing is pending; otherwise one line per message, title then a comma
         * and a space then message, in list order.
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(FeedDeliverySource source) {
            if (source.getPendingNotifications().isEmpty()) {
                return null;
            }

            final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            int size = source.getPendingNotifications().size();
            int i = 0;

            while (i < size) {
                style.addLine(
                        source.getPendingNotifications().get(i).getTitle()
                                + ", "
                                + source.getPendingNotifications().get(i).getMessage()
                );

                i++;
            }

            // Summary text reuses the plural count string; the expanded title is the application
            // name.
            style.setSummaryText(buildSummaryText(source)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName());

            return style;
        }

        /**
         * Chooses a plural resource by the pending count and passes the same count as the format
         * argument, so one message and many messages can be worded differently.
         */
        private static String buildSummaryText(FeedDeliverySource source) {
            String quantityString = source.getContext().getResources().getQuantityString(
                    NotificationPlurals.feedCountSummary,
                    source.getPendingNotifications().size(),
                    source.getPendingNotifications().size()
            );

            return quantityString;
        }

        public static void sendNotification(
                final FeedDeliverySource source,
                final MessagingNotification remoteNotification
        ) {
            // Acts only when isEnabled() returns false and the data manager reports a logged-in
            // user; in any other state nothing is posted and the list is untouched.
            if (!source.isEnabled() && source.getDataManager().isLoggedIn()) {
                Logger.instance.log("Sending feed delivery notification");

                final Notification notification = buildNotification(source, remoteNotification);

                // The child's id is its own hashCode rather than the fixed summary id; the summary
                // is then refreshed with sound on.
                source.getStyle().notify(notification.hashCode(), notification);

                postSummary(source, remoteNotification, true);
            }
        }

        /**
         * Returns fixed strings and a fixed number whatever source is passed.
         */
        public static String getChannelId(FeedDeliverySource source) {
            return "blink_feed_delivery_channel";
        }

        public static String getGroupKey(FeedDeliverySource source) {
            return "feed_deliver_group_key";
        }

        public static int getNotificationId(FeedDeliverySource source) {
            return 236436387;
        }
    }
}
