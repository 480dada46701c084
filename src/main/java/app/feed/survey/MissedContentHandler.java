/*
 * Builds a missed-content notification for each incoming MessagingNotification, posts it as a
 * grouped child, and refreshes one summary whose inbox lines and count come from
 * getNotifications(). Both the child and the summary take their tap intent from the handler's
 * getContentIntent. buildContentIntent supplies an implementation that picks a home-screen action
 * id from the notification's flags. As in the feed handlers, buildNotification calls
 * buildTextStyle, which appends the notification to the shared list, so notifySummary has to run
 * afterwards. Sending is gated only on the data manager allowing notifications.
 */
package app.feed.survey;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHost;
import app.notification.NotificationIcons;
import app.notification.NotificationIds;
import app.notification.NotificationStrings;
import app.util.AndroidVersionKt;
import app.util.ApplicationContextKt;
import app.util.PendingIntentUtils;
import com.welleno.android.core.notification.MessagingNotification;
import launcher.HomeIntentContract;
import logging.Logger;

import java.util.List;

/**
 * Builds and sends missed content notifications
 */
public interface MissedContentHandler extends NotificationHost {
    /**
     * Channel ID for missed content notifications
     */
    String getMissedContentChannelId();

    /**
     * Gets the intent used when the user taps on the notification
     */
    PendingIntent getContentIntent(MessagingNotification notification);

    /**
     * Retrieve the current remote missed content notifications
     */
    List<MessagingNotification> getNotifications();

    /**
     * Unique ID for the missed content notification
     */
    int getNotificationId();

    /**
     * Key used for grouping missed content notifications
     */
    String getTitle();

public final class DefaultImpls {
        /**
         * Create the big text style for the expanded view of the notification and keep the notification for the summary
         */
        private static NotificationCompat.BigTextStyle buildTextStyle(final MissedContentHandler missedContentHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(remoteNotification.getTitle());
            bigTextStyle.bigText(remoteNotification.getMessage());
            // This append is the only way the summary list grows in this class. If buildTextStyle
            // stopped being evaluated in the buildNotification chain, notifySummary would see an
            // empty list and cancel. A notification built twice appears twice in the inbox.
            missedContentHandler.getNotifications().add(remoteNotification);
            return bigTextStyle;
        }

        /**
         * Create the summary notification so that notifications will be grouped together
         */
        private static void notifySummary(final MissedContentHandler missedContentHandler, final MessagingNotification remoteNotification, final boolean shouldNotify) {
            // A null style means no notifications are stored. The summary under the fixed id is
            // then cancelled instead of being posted without lines. The style is built a second
            // time below for setStyle.
            if (buildInboxStyle(missedContentHandler) == null) {
                missedContentHandler.getStyle().cancel(missedContentHandler.getNotificationId());
                return;
            }
            // The summary uses getContentIntent for the most recent notification rather than a
            // generic intent, and it is filed under CATEGORY_REMINDER. setNumber shows the list
            // size, for example 3 after three sends. Group alert behaviour 2 lets the children
            // alert on Oreo and newer, and 1 keeps alerts on the summary for older releases.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(missedContentHandler.getContext(), missedContentHandler.getMissedContentChannelId())
                    .setContentTitle(ApplicationContextKt.asBuildConfigApplication(missedContentHandler.getContext()).getAppName())
                    .setContentText(getSummaryText(missedContentHandler))
                    .setStyle(buildInboxStyle(missedContentHandler))
                    .setNumber(missedContentHandler.getNotifications().size())
                    .setContentIntent(missedContentHandler.getContentIntent(remoteNotification))
                    .setColor(missedContentHandler.getChannels().getAccentColor())
                    .setSmallIcon(NotificationIcons.smallIcon)
                    .setAutoCancel(true)
                    .setGroupAlertBehavior(AndroidVersionKt.isAtLeastOreo() ? 2 : 1)
                    .setLights(Color.BLUE, 200, 1000)
                    .setChannelId(missedContentHandler.getMissedContentChannelId())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_REMINDER)
                    .setGroup(missedContentHandler.getTitle())
                    .setGroupSummary(true);
            // The default tone is attached only when shouldNotify is true, and sendNotification
            // always passes true.
            builder.setSound(shouldNotify ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);
            missedContentHandler.getStyle().notify(missedContentHandler.getNotificationId(), builder.build());
        }

        /**
         * Create the notification object based on a remote notification object
         */
        private static Notification buildNotification(final MissedContentHandler missedContentHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(missedContentHandler.getContext(), missedContentHandler.getMissedContentChannelId())
                    .setContentTitle(remoteNotification.getTitle())
                    .setContentText(remoteNotification.getMessage());
            final int smallIcon = NotificationIcons.smallIcon;
            // setStyle evaluates buildTextStyle here, which stores the notification for the
            // summary. The tap intent is the handler's own getContentIntent for this notification.
            // Priority 0 is the default level, and the lights flash blue 200 ms on and 1000 ms
            // off.
            final NotificationCompat.Builder notificationBuilder = builder.setSmallIcon(smallIcon)
                    .setColor(missedContentHandler.getChannels().getAccentColor())
                    .setLargeIcon(BitmapFactory.decodeResource(missedContentHandler.getContext().getResources(), smallIcon))
                    .setStyle(buildTextStyle(missedContentHandler, remoteNotification))
                    .setGroup(missedContentHandler.getTitle())
                    .setLights(Color.BLUE, 200, 1000)
                    .setGroupSummary(false)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(missedContentHandler.getContentIntent(remoteNotification))
                    .setAutoCancel(true)
                    .setChannelId(missedContentHandler.getMissedContentChannelId())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_REMINDER);
            final Notification notification = notificationBuilder.build();
            return notification;
        }

        /**
         * Creates the inbox list for the summary notification
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(final MissedContentHandler missedContentHandler) {
            if (missedContentHandler.getNotifications().isEmpty()) {
                return null;
            }
            final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Each stored notification becomes one inbox line "title, message", for example
            // "Weekly, three posts"; the size is read once.
            for (int size = missedContentHandler.getNotifications().size(), i = 0; i < size; ++i) {
                inboxStyle.addLine(missedContentHandler.getNotifications().get(i).getTitle() + ", " + missedContentHandler.getNotifications().get(i).getMessage());
            }
            // The summary text set here is not a count: it comes from getSummaryText and repeats
            // the content text of the summary notification.
            inboxStyle.setSummaryText(getSummaryText(missedContentHandler)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(missedContentHandler.getContext()).getAppName());
            return inboxStyle;
        }

        /**
         * Gets the intent used when the user taps on the notification
         */
        public static PendingIntent buildContentIntent(final MissedContentHandler missedContentHandler, final MessagingNotification remoteNotification) {
            int replyActionId;
            // The flags are tested in order, so a notification with both the feed and conversation
            // flags gets replyActionId. One with none of the three flags also falls back to
            // replyActionId. Only a conversation flag without the feed flag yields
            // markReadActionId, and only a folder flag without the other two yields
            // dismissActionId.
            if (remoteNotification.isFeedFlag()) {
                replyActionId = NotificationIds.replyActionId;
            }
            else if (remoteNotification.isConversationFlag()) {
                replyActionId = NotificationIds.markReadActionId;
            }
            else if (remoteNotification.isFolderFlag()) {
                replyActionId = NotificationIds.dismissActionId;
            }
            else {
                replyActionId = NotificationIds.replyActionId;
            }
            // The chosen action id is passed as the first argument, together with Boolean.TRUE,
            // the type "missed_content" and the notification's resource and method. All other
            // slots are null.
            final Intent intent = missedContentHandler.getMessageBuilder().getActivityTarget().createIntent(missedContentHandler.getContext(), new HomeIntentContract.HomeArgs(Integer.valueOf(replyActionId), null, null, null, null, null, null, null, null, null, null, null, null, Boolean.TRUE, "missed_content", remoteNotification.getResource(), remoteNotification.getMethod(), 8190, null));
            return PendingIntentUtils.getPendingIntent$default(missedContentHandler.getContext(), 0, intent, false, false, false, 58, null);
        }

        /**
         * Remote notification summary message
         */
        private static String getSummaryText(final MissedContentHandler missedContentHandler) {
            // Unlike the feed summaries, this text ignores the list size: it is the
            // missedContentTitle string formatted with the application name, so it reads the same
            // for one item or ten.
            final String string = missedContentHandler.getContext().getResources().getString(NotificationStrings.missedContentTitle, ApplicationContextKt.asBuildConfigApplication(missedContentHandler.getContext()).getAppName());
            return string;
        }

        /**
         * Builds and sends the notification
         */
        public static void sendNotification(final MissedContentHandler missedContentHandler, final MessagingNotification remoteNotification) {
            // There is no isEnabled() check here, unlike the feed handlers; only the data
            // manager's permission decides whether anything is built or posted.
            if (!missedContentHandler.getDataManager().isNotificationsAllowed()) {
                return;
            }
            Logger.Companion.log("Sending missed_content feed notification");
            final Notification notification = buildNotification(missedContentHandler, remoteNotification);
            // Posted under the notification object's hash code, as the feed handlers do, so the
            // summary under getNotificationId() right after does not replace it.
            missedContentHandler.getStyle().notify(notification.hashCode(), notification);
            // This runs after buildNotification, so the summary already includes the notification
            // that was just stored.
            notifySummary(missedContentHandler, remoteNotification, true);
        }

        /**
         * Channel ID for missed content notifications
         */
        public static String getChannelId(final MissedContentHandler missedContentHandler) {
            // Constant channel id string for missed content notifications.
            return "blink_missed_content_channel";
        }

        /**
         * Key used for grouping this type of notification
         */
        public static String getGroupKey(final MissedContentHandler missedContentHandler) {
            // Constant group key string for this notification type.
            return "feed_missed_content_key";
        }

        /**
         * Unique ID for the missed content notification
         */
        public static int getNotificationId(final MissedContentHandler missedContentHandler) {
            // A single fixed id, used by the summary.
            return 23643433;
        }
    }
}
