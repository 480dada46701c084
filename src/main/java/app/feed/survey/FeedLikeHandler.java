/*
 * Builds and posts one feed-like notification per incoming MessagingNotification, without any
 * group summary. sendNotification builds it through buildNotification, whose call to
 * buildTextStyle also stores the incoming notification in getLikedNotifications() under its
 * conversation id. The notification is then posted under the hash of its event id.
 */
package app.feed.survey;

import android.app.Notification;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHost;
import app.notification.NotificationIcons;
import com.welleno.android.core.notification.MessagingNotification;
import logging.Logger;

import java.util.Map;

/**
 * Builds and sends feed like notifications
 */
public interface FeedLikeHandler extends NotificationHost {
    /**
     * Channel ID for feed like notifications
     */
    String getChannelId8();

    /**
     * Liked notifications keyed by conversation ID
     */
    Map<String, MessagingNotification> getLikedNotifications();

    /**
     * Key used for grouping feed like notifications
     */
    String getTitle6();

public final class DefaultImpls {
        /**
         * Create the big text style for the expanded view of the notification and keep the notification in the liked map
         */
        private static NotificationCompat.BigTextStyle buildTextStyle(final FeedLikeHandler feedLikeHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(remoteNotification.getTitle());
            bigTextStyle.bigText(remoteNotification.getMessage());
            // The map is keyed by conversation id, so a later like in the same conversation
            // overwrites the earlier entry instead of adding a second one. This happens as a side
            // effect of building the notification.
            feedLikeHandler.getLikedNotifications().put(remoteNotification.getConversationId(), remoteNotification);
            return bigTextStyle;
        }

        /**
         * Create the notification object based on a remote notification object
         */
        private static Notification buildNotification(final FeedLikeHandler feedLikeHandler, final MessagingNotification remoteNotification) {
            // Unlike the other feed handlers, the collapsed title is the message text and no
            // content text is set. The expanded view still shows both title and message through
            // the big text style.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(feedLikeHandler.getContext(), feedLikeHandler.getChannelId8())
                    .setContentTitle(remoteNotification.getMessage());
            final int smallIcon = NotificationIcons.smallIcon;
            // The notification is grouped under getTitle6(), but this class posts no summary for
            // that group. The intent uses mask 2, so its type becomes "feed_post". Priority 0 is
            // the default level.
            final Notification notification = builder.setSmallIcon(smallIcon)
                    .setColor(feedLikeHandler.getChannels().getAccentColor())
                    .setLargeIcon(BitmapFactory.decodeResource(feedLikeHandler.getContext().getResources(), smallIcon))
                    .setStyle(buildTextStyle(feedLikeHandler, remoteNotification))
                    .setGroup(feedLikeHandler.getTitle6())
                    .setLights(Color.BLUE, 200, 1000)
                    .setGroupSummary(false)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(NotificationIntentsKt.buildContentIntentDefault(feedLikeHandler, remoteNotification, null, 2, null))
                    .setAutoCancel(true)
                    .setChannelId(feedLikeHandler.getChannelId8())
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    .build();
            return notification;
        }

        /**
         * Builds and sends the notification
         */
        public static void sendNotification(final FeedLikeHandler feedLikeHandler, final MessagingNotification notification) {
            // Nothing is built, stored or posted unless isEnabled() returns false and the data
            // manager allows notifications.
            if (!feedLikeHandler.isEnabled() && feedLikeHandler.getDataManager().isNotificationsAllowed()) {
                Logger.Companion.log("Sending feed like notification");
                final Notification likeNotification = buildNotification(feedLikeHandler, notification);
                // The id is derived from the event id's string hash. A second send with the same
                // event id therefore replaces the earlier notification instead of adding another,
                // while different event ids usually get separate entries.
                feedLikeHandler.getStyle().notify(notification.getEventId().hashCode(), likeNotification);
            }
        }

        /**
         * Channel ID for feed like notifications
         */
        public static String getChannelId(final FeedLikeHandler feedLikeHandler) {
            // Constant channel id string used by buildNotification through getChannelId8().
            return "blink_feed_like_channel";
        }

        /**
         * Key used for grouping this type of notification
         */
        public static String getGroupKey(final FeedLikeHandler feedLikeHandler) {
            // Constant group key string for this notification type.
            return "feed_like_group_key";
        }
    }
}
