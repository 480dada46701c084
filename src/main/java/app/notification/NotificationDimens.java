package app.notification;

import com.welleno.android.calderstewart.R;

/** Sizes of the avatar icon drawn into chat message notifications. */
public final class NotificationDimens {
    private NotificationDimens() {
    }

    public static final int ICON_SIZE = R.dimen.notification_icon_size;
    public static final int ICON_INNER_SIZE = R.dimen.notification_icon_inner_size;
    public static final int avatarCornerRadius = R.dimen.avatar_corner_radius;
    public static final int avatarTextSize = R.dimen.avatar_text_size;
}
