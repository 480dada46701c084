package app.notification;

import com.welleno.android.calderstewart.R;

/** The status-bar icon of the app's notifications. */
public final class NotificationIcons {
    private NotificationIcons() {
    }

    public static final int smallIcon = R.drawable.ic_notification;

    public static final int SMALL_ICON = smallIcon;
}
