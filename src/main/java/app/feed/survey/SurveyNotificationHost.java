/*
 * Builds and posts survey notifications for a notification host and keeps a matching group summary
 * up to date. showVoteCastNotification is the entry point: it builds one big-text notification,
 * and building it appends the message to the host's notification list. It then posts a summary
 * that lists every entry of that list in inbox style. The host supplies the shared state through
 * its interface methods: the list, channel id, group title, summary id, notifier and content
 * intents. createSurveyIntent builds a PendingIntent that opens the home target with the survey's
 * id, resource and method.
 */
package app.feed.survey;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHost;
import app.notification.NotificationIcons;
import app.notification.NotificationPlurals;
import app.util.AndroidVersionKt;
import app.util.ApplicationContextKt;
import app.util.PendingIntentUtils;

import com.welleno.android.core.notification.MessagingNotification;

import java.util.List;

import launcher.HomeIntentContract;
import timber.log.Timber;

public interface SurveyNotificationHost extends NotificationHost {
    /**
     * Holds the messages shown so far; it must be mutable because building each notification
     * appends to it, and its size drives the summary count and text.
     */
    List<MessagingNotification> getNotifications4();

    String getChannelId4();

    String getTitle4();

    /**
     * Fixed id for the group summary, so each new summary replaces the previous one; the same id
     * is cancelled when the list is empty.
     */
    int getNotificationId4();

    /**
     * Supplies the tap action both for a single notification and for the group summary, which
     * passes the latest message.
     */
    PendingIntent createContentIntent(NotificationHost notificationHost, MessagingNotification messagingNotification);

    final class SurveyNotificationHelper {
        public static int getSummaryId(SurveyNotificationHost $this) {
            return 236343;
        }

        public static String getChannelName(SurveyNotificationHost $this) {
            return "blink_feed_survey_channel";
        }

        public static String getGroupKey(SurveyNotificationHost $this) {
            return "feed_survey_group_key";
        }

        /**
         * Besides setting the expanded title and text, this records the message in the host list,
         * so building one message twice lists it twice in the summary.
         */
        private static NotificationCompat.BigTextStyle createBigTextStyle(SurveyNotificationHost $this, MessagingNotification remoteNotification) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(remoteNotification.getTitle());
            style.bigText(remoteNotification.getMessage());
            // Kept so the group summary can list every survey notification
            $this.getNotifications4().add(remoteNotification);
            return style;
        }

        private static NotificationCompat.InboxStyle createInboxStyle(SurveyNotificationHost $this) {
            // An empty list yields null, which postGroupSummary treats as the signal to cancel the
            // summary.
            if ($this.getNotifications4().isEmpty()) {
                return null;
            }
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            int size = $this.getNotifications4().size();
            // Each line is title, comma, message; for example, title Poll and message Vote now
            // give the line "Poll, Vote now".
            for (int i = 0; i < size; i++) {
                StringBuilder sb = new StringBuilder();
                sb.append($this.getNotifications4().get(i).getTitle());
                sb.append(", ");
                sb.append($this.getNotifications4().get(i).getMessage());
                inboxStyle.addLine(sb.toString());
            }
            // The summary text is the plural resource for the list size, and the expanded title is
            // the app name.
            inboxStyle.setSummaryText(buildSummaryText($this)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication($this.getContext()).getAppName());
            return inboxStyle;
        }

        public static PendingIntent createSurveyIntent(SurveyNotificationHost $this, NotificationHost receiver, MessagingNotification notification) {
            HomeIntentContract homeIntentContract = receiver.getMessageBuilder().getActivityTarget();
            Context context = receiver.getContext();
            String resource = notification.getResource();
            String method = notification.getMethod();
            String surveyId = notification.getSurveyId();
            // Only the survey id, a true flag, the "survey" tag, the resource and the method are
            // filled; the other argument slots are null.
            Intent intent = homeIntentContract.createIntent(context, new HomeIntentContract.HomeArgs(null, null, null, null, null, null, null, null, null, null, surveyId, null, null, true, "survey", resource, method, 7167, null));
            // Wraps the intent with request code 0 and the helper's default flags.
            return PendingIntentUtils.getPendingIntent$default(receiver.getContext(), 0, intent, false, false, false, 58, null);
        }

        private static Notification buildSurveyNotification(SurveyNotificationHost $this, MessagingNotification remoteNotification) {
            // Each child uses the host title as its group key, so it nests under the summary
            // posted with the same group. The large icon is decoded from the same resource as the
            // small icon, and auto-cancel removes the notification when it is tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder($this.getContext(), $this.getChannelId4()).setContentTitle(remoteNotification.getTitle()).setContentText(remoteNotification.getMessage()).setSmallIcon(NotificationIcons.SMALL_ICON).setColor($this.getChannels().getAccentColor()).setLargeIcon(BitmapFactory.decodeResource($this.getContext().getResources(), NotificationIcons.SMALL_ICON)).setStyle(createBigTextStyle($this, remoteNotification)).setGroup($this.getTitle4()).setLights(-16776961, 200, 1000).setGroupSummary(false).setSound(RingtoneManager.getDefaultUri(2)).setContentIntent($this.createContentIntent($this, remoteNotification)).setAutoCancel(true).setChannelId($this.getChannelId4()).setPriority(0).setCategory("social");
            Notification notification = builder.build();
            return notification;
        }

        public static void showVoteCastNotification(SurveyNotificationHost $this, MessagingNotification remoteNotification) {
            // Posts only when isEnabled() returns false and the data manager reports that feed
            // surveys are enabled; otherwise nothing is built and the list is unchanged.
            if (!$this.isEnabled() && $this.getDataManager().isFeedSurveysEnabled()) {
                Timber.d("Sending feed vote_cast notification");
                // Must run before postGroupSummary, because building the child is what adds this
                // message to the list the summary reads.
                Notification notification = buildSurveyNotification($this, remoteNotification);
                // The id is the notification object's hash code, so successive messages normally
                // get different ids and stack instead of replacing each other.
                $this.getStyle().notify(notification.hashCode(), notification);
                postGroupSummary($this, remoteNotification, true);
            }
        }

        private static String buildSummaryText(SurveyNotificationHost $this) {
            // The size is passed both as the quantity that picks the plural form and as the format
            // argument, so three messages fill the plural text with 3.
            String summaryText = $this.getContext().getResources().getQuantityString(NotificationPlurals.SUMMARY, $this.getNotifications4().size(), Integer.valueOf($this.getNotifications4().size()));
            return summaryText;
        }

        private static void postGroupSummary(SurveyNotificationHost $this, MessagingNotification remoteNotification, boolean playSound) {
            // The inbox style is built twice, once here as an emptiness check and again for
            // setStyle; both builds read the same list.
            if (createInboxStyle($this) == null) {
                $this.getStyle().cancel($this.getNotificationId4());
                return;
            }
            // Flagged as the group summary under the same group as the children, with setNumber
            // showing the list size; the alert behaviour value depends on whether the device is at
            // least Oreo.
            NotificationCompat.Builder summary = new NotificationCompat.Builder($this.getContext(), $this.getChannelId4()).setContentTitle(ApplicationContextKt.asBuildConfigApplication($this.getContext()).getAppName()).setContentText(buildSummaryText($this)).setStyle(createInboxStyle($this)).setNumber($this.getNotifications4().size()).setContentIntent($this.createContentIntent($this, remoteNotification)).setColor($this.getChannels().getAccentColor()).setSmallIcon(NotificationIcons.SMALL_ICON).setAutoCancel(true).setGroupAlertBehavior(AndroidVersionKt.isAtLeastOreo() ? 2 : 1).setLights(-16776961, 200, 1000).setChannelId($this.getChannelId4()).setPriority(0).setCategory("social").setGroup($this.getTitle4()).setGroupSummary(true);
            // With playSound false the sound is cleared, so the summary updates silently.
            summary.setSound(playSound ? RingtoneManager.getDefaultUri(2) : null);
            $this.getStyle().notify($this.getNotificationId4(), summary.build());
        }
    }
}
