/*
 * Posts feed-comment push messages as Android notifications grouped by story, with one child per
 * story event id and one summary that shows a comment count for each story. The shared state is
 * the host's conversation map: story event id mapped to a map of message id to
 * CommentStyleNotification. addConversationLine writes that map, and the inbox, summary-title and
 * intent choices read it. sendCommentNotification either loads the sender's avatar first through
 * the host's showNotification callback or posts at once without a bitmap. Both routes end in
 * postNotification, which builds and posts the child and then the summary, in that order, so the
 * summary counts the new comment.
 */
package app.feed.survey;

import android.app.Notification;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.welleno.android.core.notification.MessagingNotification;
import image.BitmapResult;
import image.LoadCallback;
import logging.Logger;
import app.notification.CommentStyleNotification;
import app.notification.NotificationHost;
import app.notification.NotificationIcons;
import app.notification.NotificationPlurals;
import app.notification.NotificationStrings;
import app.util.AndroidVersionKt;
import app.util.ApplicationContextKt;

import java.util.LinkedHashMap;
import java.util.Map;

public interface FeedCommentSource extends NotificationHost {
    String getFeedCommentChannelId();

    int getFeedCommentNotificationId();

    /**
     * Values must be mutable maps, because addConversationLine puts new comments into them; the
     * outer map's size is the story count shown on the summary.
     */
    Map<String, Map<String, CommentStyleNotification>> getConversationMap();

    String getFeedCommentSubText();

    /** The id of a story's child notification, derived from the story event id. */
    default int getNotificationId(String id) {
        // postNotification posts each comment's child under this id, computed from the message's
        // latest story event id, so comments on one story share one id.
        return hashId(id);
    }

    public final static class FeedCommentHelper {
        /**
         * Builds the child's expanded style and records the comment. It looks up the story's map,
         * creating one if absent, puts the comment under its message id, and stores the map back
         * under the story id. A repeated message id overwrites its entry, so the count does not
         * grow.
         */
        private static NotificationCompat.BigTextStyle addConversationLine(
                final FeedCommentSource source,
                final MessagingNotification remoteNotification,
                final BitmapResult bitmap
        ) {
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            final Map<String, CommentStyleNotification> conversation = source.getConversationMap().get(
                    remoteNotification.getLatestStoryEventId()
            );
            // A story seen for the first time gets a LinkedHashMap, which keeps that story's
            // comments in arrival order.
            final Map<String, CommentStyleNotification> map = conversation != null ? conversation : new LinkedHashMap<>();

            // The stored entry holds a fresh empty BigTextStyle, not the style returned below,
            // plus the avatar's callback, or null when no bitmap was loaded.
            map.put(
                    remoteNotification.getMessageId(),
                    new CommentStyleNotification(new NotificationCompat.BigTextStyle(), bitmap != null ? bitmap.getCallback() : null)
            );

            // The title is a plural count of this story's comments after the put; the third
            // distinct comment on a story yields a count of 3.
            style.setBigContentTitle(buildConversationText(source, map));
            style.bigText(remoteNotification.getDescription());

            // Putting the map back is what makes a newly created map part of the shared state; for
            // a story already present it re-puts the same instance.
            source.getConversationMap().put(remoteNotification.getLatestStoryEventId(), map);

            return style;
        }

        /**
         * An empty conversation map cancels the summary. Otherwise a summary is posted whose badge
         * number is the count of stories, not comments: two stories holding five comments give
         * number 2.
         */
        private static void postSummary(
                final FeedCommentSource source,
                final MessagingNotification remoteNotification,
                final boolean playSound
        ) {
            if (buildInboxStyle(source) == null) {
                source.getStyle().cancel(source.getFeedCommentNotificationId());
            } else {
                // With at most one story, a tap opens through buildContentIntent like the child;
                // with several stories it uses buildPendingIntent. GROUP_ALERT_SUMMARY, set on
                // both summary and child, leaves the alerting to the summary within this group.
                final NotificationCompat.Builder summary = new NotificationCompat.Builder(
                        source.getContext(),
                        source.getFeedCommentChannelId()
                )
                        .setContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName())
                        .setContentText(buildSummaryTitle(source))
                        .setStyle(buildInboxStyle(source))
                        .setNumber(source.getConversationMap().size())
                        .setContentIntent(
                                source.getConversationMap().size() <= 1
                                        ? NotificationIntentsKt.buildContentIntent(source, remoteNotification, "comment")
                                        : NotificationIntentsKt.buildPendingIntent(source, remoteNotification, "comment")
                        )
                        .setColor(source.getChannels().getAccentColor())
                        .setSmallIcon(NotificationIcons.smallIcon)
                        .setAutoCancel(true)
                        .setPriority(
                                AndroidVersionKt.isAtLeastOreo()
                                        ? NotificationCompat.PRIORITY_MAX
                                        : NotificationCompat.PRIORITY_HIGH
                        )
                        .setLights(Color.BLUE, 200, 1000)
                        .setGroup(source.getFeedCommentChannelId())
                        .setGroupSummary(true)
                        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setSubText(source.getFeedCommentSubText())
                        .setOnlyAlertOnce(true);

                // Sound is the default tone when playSound is true and none when false;
                // setOnlyAlertOnce(true) keeps updates to a summary already showing from alerting
                // again.
                summary.setSound(playSound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null);

                source.getStyle().notify(source.getFeedCommentNotificationId(), summary.build());
            }
        }

        /**
         * No content title is set here; the story's comment count appears only in the expanded
         * style. The large icon is the avatar bitmap, or none. Building the style changes the
         * conversation map, so this must run before postSummary.
         */
        private static Notification buildNotification(
                final FeedCommentSource source,
                final MessagingNotification remoteNotification,
                final BitmapResult bitmap
        ) {
            final NotificationCompat.Builder notification =
                    new NotificationCompat.Builder(source.getContext(), source.getFeedCommentChannelId())
                            .setContentText(remoteNotification.getDescription())
                            .setSmallIcon(NotificationIcons.smallIcon)
                            .setColor(source.getChannels().getAccentColor())
                            .setLargeIcon(bitmap != null ? bitmap.getBitmap() : null)
                            .setStyle(addConversationLine(source, remoteNotification, bitmap))
                            .setSubText(source.getFeedCommentSubText())
                            .setLights(Color.BLUE, 200, 1000)
                            .setOnlyAlertOnce(false)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(NotificationIntentsKt.buildContentIntent(
                                    source,
                                    remoteNotification,
                                    "comment"
                            ))
                            .setAutoCancel(true)
                            .setGroup(source.getFeedCommentChannelId())
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                            .setCategory(NotificationCompat.CATEGORY_MESSAGE);

            return notification.build();
        }

        /**
         * Returns null with no stories; otherwise one inbox line per story giving that story's
         * comment count, in the map's iteration order.
         */
        private static NotificationCompat.InboxStyle buildInboxStyle(FeedCommentSource source) {
            if (source.getConversationMap().isEmpty()) {
                return null;
            }

            final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

            for (Map.Entry<String, Map<String, CommentStyleNotification>> entry : source.getConversationMap().entrySet()) {
                final int size = entry.getValue().size();
                style.addLine(
                        source.getContext().getResources()
                                .getQuantityString(
                                        NotificationPlurals.commentCount,
                                        size,
                                        size
                                )
                );
            }

            style.setSummaryText(buildSummaryTitle(source)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication(source.getContext()).getAppName());

            return style;
        }

        /**
         * Counts stories (size) and comments across all stories (messageCount). One story gives a
         * plural comment count, for example 4 comments. Two or more stories format a string with
         * the comment count first and the story count second, so 5 comments over 2 stories pass 5
         * and then 2.
         */
        private static String buildSummaryTitle(FeedCommentSource source) {
            final String feedComments = source.getContext().getString(NotificationStrings.unreadFeedComments);

            final int size = source.getConversationMap().size();
            int messageCount = 0;

            for (Map.Entry<String, Map<String, CommentStyleNotification>> entry : source.getConversationMap().entrySet()) {
                messageCount += entry.getValue().size();
            }

            if (size == 1) {
                final String quantityString = source.getContext().getResources()
                        .getQuantityString(
                                NotificationPlurals.commentCount,
                                messageCount,
                                messageCount
                        );

                return quantityString;
            }

            // Reached only with an empty map, because a size of 1 has already returned; it then
            // returns the plain unread-comments string.
            if (size <= 1) {
                return feedComments;
            }

            final String unreadFeedCommentsSummary = source.getContext().getString(
                    NotificationStrings.unreadFeedCommentsSummary,
                    messageCount,
                    size
            );

            return unreadFeedCommentsSummary;
        }

        private static String buildConversationText(
                FeedCommentSource source,
                Map<String, CommentStyleNotification> data
        ) {
            // Plural count chosen by the number of comments held for one story, with that number
            // also passed as the format argument.
            return source.getContext().getResources().getQuantityString(
                    NotificationPlurals.conversationCount,
                    data.size(),
                    data.size()
            );
        }

        public static void sendCommentNotification(
                final FeedCommentSource source,
                final MessagingNotification notification
        ) {
            // Sends only when isEnabled() returns false and the data manager reports a logged-in
            // user; otherwise nothing is posted and the map is left unchanged.
            if (!source.isEnabled() && source.getDataManager().isLoggedIn()) {
                Logger.instance.log("Sending feed comment notification");

                final String photoId = notification.getInitiatorProfilePhotoId();

                // The conditional yields photoId unchanged, so this is a plain null check: with a
                // photo id the avatar is loaded first, and without one the notification is posted
                // at once with no bitmap.
                if ((photoId != null ? photoId : null) != null) {
                    loadAvatarAndPost(source, photoId, notification);
                } else {
                    // Mask 2 with a null last argument makes the bridge post with a null bitmap.
                    sendFeedCommentNotificationWithIcon(source, notification, null, 2, null);
                }
            }
        }

        /**
         * Builds the child, which also records the comment in the conversation map, posts it under
         * the story-derived id, then refreshes the summary with sound on.
         */
        private static void postNotification(
                FeedCommentSource source,
                MessagingNotification notification,
                BitmapResult bitmap
        ) {
            final Notification built = buildNotification(source, notification, bitmap);

            // Notifying with an id that is already showing replaces that notification, so a later
            // comment on the same story updates its child instead of adding another.
            source.getStyle().notify(source.getNotificationId(notification.getLatestStoryEventId()), built);

            postSummary(source, notification, true);
        }

        /**
         * Public pass-through to postNotification; the avatar callback calls it on success.
         */
        public static final void postWithResponse(
                FeedCommentSource source,
                MessagingNotification notification,
                BitmapResult bitmap
        ) {
            postNotification(source, notification, bitmap);
        }

        /**
         * Posting happens inside the callback handed to showNotification, not in this method. On
         * success the loaded bitmap becomes the large icon; on error the failure is logged and the
         * comment is still posted, without a bitmap.
         */
        private static void loadAvatarAndPost(
                final FeedCommentSource source,
                String photoId,
                MessagingNotification remoteNotification
        ) {
            source.showNotification(photoId, true, new LoadCallback() {
                @Override
                public void onSuccess(BitmapResult response) {
                    FeedCommentHelper.postWithResponse(source, remoteNotification, response);
                }

                @Override
                public void onError(Throwable error) {
                    Logger.instance.log("Failed to load bitmap for notification, sent with initials instead");
                    FeedCommentHelper.sendFeedCommentNotificationWithIcon(source, remoteNotification, null, 2, null);
                }
            });
        }

        /**
         * Returns fixed strings and a fixed number whatever source is passed.
         */
        public static String getChannelId(FeedCommentSource source) {
            return "blink_feed_comment_channel";
        }

        public static String getGroupKey(FeedCommentSource source) {
            return "feed_comment_group_key";
        }

        public static int getNotificationId(FeedCommentSource source) {
            return 236431;
        }

        // Default-argument bridge: bit 2 of the mask drops the bitmap.
        public static void sendFeedCommentNotificationWithIcon(
                FeedCommentSource source,
                MessagingNotification notification,
                BitmapResult bitmap,
                int i,
                Object obj
        ) {
            // Any non-null last argument throws UnsupportedOperationException; the calls here pass
            // null.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFeedCommentNotificationWithIcon");
            }

            // Example: a mask of 2 gives 2 & 2 = 2, so the bitmap is replaced by null; a mask of 0
            // keeps the bitmap as passed.
            postNotification(source, notification, (i & 2) != 0 ? null : bitmap);
        }
    }
}
