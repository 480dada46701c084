/*
 * Holds string resource ids as int constants. The names mix camelCase and upper case, but every
 * one is an R.string id.
 */
package app.notification;

import com.welleno.android.calderstewart.R;

/** Texts of the chat, comment and missed-content notifications. */
public final class NotificationStrings {
    private NotificationStrings() {
    }

    public static final int missedContentTitle = R.string.missed_content_title;
    public static final int unreadFeedComments = R.string.unread_feed_comments;
    public static final int unreadFeedCommentsSummary = R.string.unread_feed_comments_summary;
    public static final int UNTITLED_CONVERSATION = R.string.untitled_conversation;
    /**
     * A fixed string, distinct from NotificationPlurals.UNREAD_MESSAGES, whose wording varies with
     * a count.
     */
    public static final int UNREAD_MESSAGES = R.string.unread_messages;
    public static final int UNREAD_SUMMARY = R.string.unread_summary;
    public static final int REPLY = R.string.reply;
    public static final int MARK_AS_READ = R.string.mark_as_read;
    public static final int CONVERSATION_LINE = R.string.conversation_line;
    public static final int UNKNOWN_USER = R.string.unknown_user;
    public static final int you = R.string.you;
}
