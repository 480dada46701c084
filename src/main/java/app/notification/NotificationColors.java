/*
 * Holds the color resource ids that createAvatarBitmap uses for avatar background and text.
 */
package app.notification;

public final class NotificationColors {
	 public static final int avatarBackgroundColor = 2131099691;

	 public static final int avatarTextColor = 2131100527;
}
