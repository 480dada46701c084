/*
 * Turns feed-deleted push messages into Android notifications: each message becomes a child
 * notification, and one grouped summary lists all messages gathered so far in the host's pending
 * list. The host provides the channel id, the fixed summary id, the sub text and that mutable
 * list; the static helper appends to the list while it builds a child and reads it back when it
 * builds the summary. sendNotification builds and posts the child first and the summary second,
 * because only after the child is built does the list hold the new message. Child and summary both
 * take their tap intent from buildPendingIntentWithDefaults with the same arguments.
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

public interface FeedDeletedSource extends NotificationHost {
    /**
     * Used both as the notification channel and, through setGroup, as the group that binds
     * children to the summary.
     */
    String getFeedDeletedChannelId();

    /**
     * Fixed summary id; reposting replaces the previous summary and cancelling removes it.
     */
    int getFeedDeletedNotificationId();

    /**
     * Must be mutable; buildLine adds to it, and the summary's badge number, inbox lines and
     * plural text all come from its contents.
     */
    List<MessagingNotification> getPendingDeletedNotifications();

    String getFeedDeletedSubText();

    public final static class FeedDeletedHelper {
        /**
         * Produces the expanded title-and-message style for one child and, as a side effect,
         * appends the message to the pending list.
         */
        private static NotificationCompat.BigTextStyle buildLine(
                final FeedDeletedSource source,
                final MessagingNotification remoteNotification
        ) {
            final NotificationCompat.BigTextStyle line = new NotificationCompat.BigTextStyle();

            line.setBigContentTitle(remoteNotification.getTitle());
            line.bigText(remoteNotification.getMessage());

            // Because of this append, building a child must come before postSummary, or the
            // summary would show one message fewer.
            source.getPendingDeletedNotifications().add(remoteNotification);

            return line;
        }

        /**
         * Cancels the summary id when nothing is pending; otherwise it posts an inbox summary
         * numbered by the list size, so four pending messages show 4 and four lines.
         */
        private static void postSummary(
                final FeedDeletedSource source,
                final MessagingNotification remoteNotification,
                final boolean playSound
        ) {
            // A null style means an empty list; the style is built again below for setStyle.
            if (buildInboxStyle(source) == null) {
                source.getStyle().cancel(source.getFeedDeletedNotificationId());
            } else {
                final NotificationCompat.Builder summary =
                        new NotificationCompat.Builder(source.getContext(), source.getFeedDeletedChannelId())
                                .setContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName())
                                .setContentText(buildSummaryText(source))
                                .setStyle(buildInboxStyle(source))
                                .setNumber(source.getPendingDeletedNotifications().size())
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
                                .setGroup(source.getFeedDeletedChannelId())
                                .setGroupSummary(true)
                                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                                .setSubText(source.getFeedDeletedSubText())
                                .setOnlyAlertOnce(true);

                // The default notification tone is set only when playSound is true;
                // setOnlyAlertOnce(true) stops repeat alerts when a summary already showing is
                // updated.
                summary.setSound(playSound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
                source.getStyle().notify(source.getFeedDeletedNotificationId(), summary.build());
            }
        }

        /**
         * Builds one child; its style step adds the message to the pending list. The large icon is
         * decoded from the small-icon drawable, and GROUP_ALERT_ALL lets children as well as the
         * summary alert.
         */
        private static Notification buildNotification(
                final FeedDeletedSource source,
                final MessagingNotification remoteNotification
        ) {
            final NotificationCompat.Builder notification =
                    new NotificationCompat.Builder(source.getContext(), source.getFeedDeletedChannelId())
                            .setContentTitle(remoteNotification.getTitle())
                            .setContentText(remoteNotification.getMessage())
                            .setSmallIcon(NotificationIcons.smallIcon)
                            .setColor(source.getChannels().getAccentColor())
                            .setLargeIcon(BitmapFactory.decodeResource(
                                    source.getContext().getResources(),
                                    NotificationIcons.smallIcon
                            ))
                            .setStyle(buildLine(source, remoteNotification))
                            .setSubText(source.getFeedDeletedSubText())
                            .setLights(Color.BLUE, 200, 1000)
                            .setOnlyAlertOnce(false)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(NotificationIntentsKt.buildPendingIntentWithDefaults(
                                    source,
                                    remoteNotification,
                                    null,
                                    2,
                                    null
                            ))
                            .setAutoCancel(true)
                            .setGroup(source.getFeedDeletedChannelId())
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                            .setCategory(NotificationCompat.CATEGORY_SOCIAL);

            return notification.build();
        }

        /**
         * Null for an empty list; otherwise one line per pending message, title and message joined
         * by a comma and a space, in list order.
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(FeedDeletedSource source) {
            if (source.getPendingDeletedNotifications().isEmpty()) {
                return null;
            }

            final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            int size = source.getPendingDeletedNotifications().size();
            int i = 0;

            while (i < size) {
                style.addLine(
                        source.getPendingDeletedNotifications().get(i).getTitle()
                                + ", "
                                + source.getPendingDeletedNotifications().get(i).getMessage()
                );

                i++;
            }

            // The expanded summary shows the plural count as its summary text and the application
            // name as its title.
            style.setSummaryText(buildSummaryText(source)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName());

            return style;
        }

        /**
         * Plural resource selected by the pending count, with the count repeated as the format
         * argument, so 1 and 7 can take different wordings.
         */
        private static String buildSummaryText(FeedDeletedSource source) {
            String quantityString = source.getContext().getResources().getQuantityString(
                    NotificationPlurals.feedCountSummary,
                    source.getPendingDeletedNotifications().size(),
                    source.getPendingDeletedNotifications().size()
            );

            return quantityString;
        }

        public static void sendNotification(
                final FeedDeletedSource source,
                final MessagingNotification remoteNotification
        ) {
            // Posts only when isEnabled() returns false and the data manager reports a logged-in
            // user; otherwise nothing is built, so the pending list stays as it was.
            if (!source.isEnabled() && source.getDataManager().isLoggedIn()) {
                Logger.instance.log("Sending feed deleted notification");

                final Notification notification = buildNotification(source, remoteNotification);

                // The child is posted under its own hashCode rather than the fixed summary id, and
                // the summary follows with sound on.
                source.getStyle().notify(notification.hashCode(), notification);

                postSummary(source, remoteNotification, true);
            }
        }

        /**
         * Returns fixed strings and a fixed number whatever source is passed.
         */
        public static String getChannelId(FeedDeletedSource source) {
            return "blink_feed_deleted_channel";
        }

        public static String getGroupKey(FeedDeletedSource source) {
            return "feed_deleted_group_key";
        }

        public static int getNotificationId(FeedDeletedSource source) {
            return 236434;
        }
    }
}
