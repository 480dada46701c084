/*
 * Builds and posts one standalone My Day notification per call, with no group, summary or stored
 * list. sendNotification checks that notifications are allowed and builds the notification through
 * buildNotification. It then posts it under the fixed id from getNotificationId11(), so a new My
 * Day notification replaces the one before it. The tap intent comes from the handler's
 * getContentIntent2, and buildContentIntent offers an implementation that opens the home target
 * with the My Day launch flag set.
 */
package app.feed.survey;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHost;
import app.notification.NotificationIcons;
import app.util.PendingIntentUtils;
import com.welleno.android.core.notification.MessagingNotification;
import launcher.HomeIntentContract;
import logging.Logger;

/**
 * Builds and sends My Day notifications
 */
public interface MyDayHandler extends NotificationHost {
    /**
     * Channel ID for My Day notifications
     */
    String getChannelId12();

    /**
     * Unique ID for the My Day notification
     */
    int getNotificationId11();

    /**
     * Gets the intent used when the user taps on the notification
     */
    PendingIntent getContentIntent2(MessagingNotification notification);

public final class DefaultImpls {
        /**
         * Create the big text style for the expanded view of the notification
         */
        private static NotificationCompat.BigTextStyle buildTextStyle(final MyDayHandler myDayHandler, final MessagingNotification remoteNotification) {
            // Unlike the grouped handlers' version, this style records nothing, so building a My
            // Day notification leaves handler state unchanged.
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(remoteNotification.getTitle());
            bigTextStyle.bigText(remoteNotification.getMessage());
            return bigTextStyle;
        }

        /**
         * Create the notification object based on a remote notification object
         */
        private static Notification buildNotification(final MyDayHandler myDayHandler, final MessagingNotification remoteNotification) {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(myDayHandler.getContext(), myDayHandler.getChannelId12())
                    .setContentTitle(remoteNotification.getTitle())
                    .setContentText(remoteNotification.getMessage())
                    .setStyle(buildTextStyle(myDayHandler, remoteNotification));
            final int smallIcon = NotificationIcons.smallIcon;
            // Priority 2 is the maximum level, and the category is CATEGORY_REMINDER. No sound is
            // set on this builder, unlike the grouped handlers, and no group key is set either.
            final Notification notification = builder.setSmallIcon(smallIcon)
                    .setColor(myDayHandler.getChannels().getAccentColor())
                    .setLargeIcon(BitmapFactory.decodeResource(myDayHandler.getContext().getResources(), smallIcon))
                    .setLights(Color.BLUE, 200, 1000)
                    .setContentIntent(myDayHandler.getContentIntent2(remoteNotification))
                    .setAutoCancel(true)
                    .setChannelId(myDayHandler.getChannelId12())
                    .setPriority(2)
                    .setCategory(NotificationCompat.CATEGORY_REMINDER)
                    .build();
            return notification;
        }

        /**
         * Gets the intent used when the user taps on the notification
         */
        public static PendingIntent buildContentIntent(final MyDayHandler myDayHandler, final MessagingNotification remoteNotification) {
            final HomeIntentContract intentContract = myDayHandler.getMessageBuilder().getActivityTarget();
            final Context context = myDayHandler.getContext();
            final String resource = remoteNotification.getResource();
            final String method = remoteNotification.getMethod();
            final Boolean shouldLaunchMyDay = Boolean.TRUE;
            // The third argument, shouldLaunchMyDay, is TRUE and the type is "myday". Resource and
            // method are copied from the notification, and every other slot is null.
            final Intent intent = intentContract.createIntent(context, new HomeIntentContract.HomeArgs(null, null, shouldLaunchMyDay, null, null, null, null, null, null, null, null, null, null, Boolean.TRUE, "myday", resource, method, 8187, null));
            return PendingIntentUtils.getPendingIntent$default(myDayHandler.getContext(), 0, intent, false, false, false, 58, null);
        }

        /**
         * Builds and sends the notification
         */
        public static void sendNotification(final MyDayHandler myDayHandler, final MessagingNotification notification) {
            // The data manager's permission is the only gate; there is no isEnabled() check.
            if (!myDayHandler.getDataManager().isNotificationsAllowed()) {
                return;
            }
            Logger.Companion.log("Sending myday notification");
            final Notification myDayNotification = buildNotification(myDayHandler, notification);
            // A fixed id is used instead of a per-notification hash, so only the latest My Day
            // notification stays visible.
            myDayHandler.getStyle().notify(myDayHandler.getNotificationId11(), myDayNotification);
        }

        /**
         * Channel ID for My Day notifications
         */
        public static String getChannelId(final MyDayHandler myDayHandler) {
            // Constant channel id string returned for My Day notifications.
            return "blink_other_channel";
        }

        /**
         * Unique ID for the My Day notification
         */
        public static int getNotificationId(final MyDayHandler myDayHandler) {
            // Fixed id under which every My Day notification is posted.
            return 236439;
        }
    }
}
