/*
 * Holds plurals resource ids as int constants. Each is resolved with a count through
 * Resources.getQuantityString, which picks the form, such as one or other, for that count.
 */
package app.notification;

import com.welleno.android.calderstewart.R;

/** Counted texts of the notification summaries. */
public final class NotificationPlurals {
    private NotificationPlurals() {
    }

    public static final int feedSummary = R.plurals.feed_notification_summary;
    public static final int feedCountSummary = R.plurals.feed_notification_count_summary;
    public static final int feedReminderSummary = R.plurals.feed_reminder_summary;
    public static final int commentCount = R.plurals.feed_comment_count;
    public static final int conversationCount = R.plurals.feed_comment_conversation_count;
    public static final int SUMMARY = R.plurals.survey_notification_summary;
    /**
     * A plurals id, unlike NotificationStrings.UNREAD_MESSAGES of the same name, which is a plain
     * string.
     */
    public static final int UNREAD_MESSAGES = R.plurals.unread_messages;
}
