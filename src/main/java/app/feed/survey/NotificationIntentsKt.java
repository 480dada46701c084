/*
 * Builds the PendingIntents that feed notifications open when tapped, all targeting the activity
 * from the host's message builder. buildContentIntent carries the event, story and message ids of
 * one notification. buildPendingIntent carries only the type, resource and method, and the grouped
 * handlers' summaries use it. Each Default variant applies the type "feed_post" when bit 0x2 of
 * its mask is set, then delegates to the matching builder.
 */
package app.feed.survey;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.notification.NotificationHost;
import app.util.PendingIntentUtils;
import com.welleno.android.core.notification.MessagingNotification;
import launcher.HomeIntentContract;

public final class NotificationIntentsKt {
    /**
     * Used for single child notifications, so the target receives enough ids to open the specific
     * item.
     */
    public static final PendingIntent buildContentIntent(final NotificationHost host, final MessagingNotification notification, final String type) {
        final HomeIntentContract intentContract = host.getMessageBuilder().getActivityTarget();
        final Context context = host.getContext();
        final String resource = notification.getResource();
        final String method = notification.getMethod();
        final String eventId = notification.getEventId();
        final String latestStoryEventId = notification.getLatestStoryEventId();
        // Prefer the latest story event, falling back to the story itself
        final String storyId = latestStoryEventId == null ? notification.getStoryId() : latestStoryEventId;
        final String messageId = notification.getMessageId();
        // Event, story and message ids fill their own slots, alongside Boolean.TRUE, the given
        // type and the notification's resource and method. Every other slot is null.
        final Intent intent = intentContract.createIntent(context, new HomeIntentContract.HomeArgs(null, null, null, null, null, null, null, eventId, storyId, messageId, null, null, null, Boolean.TRUE, type, resource, method, 7295, null));
        return PendingIntentUtils.getPendingIntent$default(host.getContext(), 0, intent, false, false, false, 58, null);
    }

    public static PendingIntent buildContentIntentDefault(final NotificationHost host, final MessagingNotification notification, String notificationType, final int mask, final Object marker) {
        // Only bit 0x2 is tested. With mask 2, which every handler here passes, any supplied type
        // is replaced by "feed_post". With mask 0 the caller's type, even null, is kept, and
        // marker is ignored either way.
        if ((mask & 0x2) != 0x0) {
            notificationType = "feed_post";
        }
        return buildContentIntent(host, notification, notificationType);
    }

    public static final PendingIntent buildPendingIntent(final NotificationHost host, final MessagingNotification notification, final String notificationType) {
        // No event, story or message id is passed, only the type, resource and method.
        final Intent intent = host.getMessageBuilder().getActivityTarget().createIntent(host.getContext(), new HomeIntentContract.HomeArgs(null, null, null, null, null, null, null, null, null, null, null, null, null, Boolean.TRUE, notificationType, notification.getResource(), notification.getMethod(), 8191, null));
        return PendingIntentUtils.getPendingIntent$default(host.getContext(), 0, intent, false, false, false, 58, null);
    }

    public static PendingIntent buildPendingIntentDefault(final NotificationHost host, final MessagingNotification notification, String notificationType, final int mask, final Object marker) {
        // Same mask rule as buildContentIntentDefault: bit 0x2 replaces the given type with
        // "feed_post", and marker is unused.
        if ((mask & 0x2) != 0x0) {
            notificationType = "feed_post";
        }
        return buildPendingIntent(host, notification, notificationType);
    }

    // The names the handlers call the two default-argument bridges by.
    public static PendingIntent buildContentIntentWithDefaults(final NotificationHost host, final MessagingNotification notification, String notificationType, final int mask, final Object marker) {
        // Pure delegation: the result is identical to buildContentIntentDefault with the same
        // arguments, including the mask rule.
        return buildContentIntentDefault(host, notification, notificationType, mask, marker);
    }

    public static PendingIntent buildPendingIntentWithDefaults(final NotificationHost host, final MessagingNotification notification, String notificationType, final int mask, final Object marker) {
        // Pure delegation: the result is identical to buildPendingIntentDefault with the same
        // arguments.
        return buildPendingIntentDefault(host, notification, notificationType, mask, marker);
    }
}
