/*
 * Holds the integer ids that name the dismiss, mark-read and reply notification actions.
 */
package app.notification;

public final class NotificationIds {

    public static final int dismissActionId = 2131361877;

    public static final int markReadActionId = 2131361879;

    public static final int replyActionId = 2131361882;
}
