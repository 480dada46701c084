/*
 * Holds drawable resource ids as int constants; the private constructor allows no instances.
 */
package app.notification;

import com.welleno.android.calderstewart.R;

/** Icons of the chat message notifications and their actions. */
public final class NotificationDrawables {
    private NotificationDrawables() {
    }

    /**
     * The same id as NotificationIcons.SMALL_ICON, so both name one status-bar icon.
     */
    public static final int SMALL_ICON = NotificationIcons.smallIcon;
    public static final int PRIVATE_CHAT_ICON = R.drawable.ic_private_chat;
    public static final int PRIVATE_CHAT_ADAPTIVE_ICON = R.drawable.ic_private_chat_adaptive;
    public static final int REPLY_ICON = R.drawable.ic_reply;
    public static final int MARK_AS_READ_ICON = R.drawable.ic_mark_as_read;
}
