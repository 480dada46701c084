package notifications

import com.welleno.android.calderstewart.R

/**
 * The account's notification preferences, stored with the account under the notifications_
 * columns. A volume is "live" (every message notifies) or "hourly" (only mentions do).
 */
data class NotificationSettings(
    var defaultVolume: String? = null,
    var emailEnabled: Boolean? = null,
    var desktopSound: Boolean? = null
) {
    /** The chat notification volume, "live" or "hourly". */
    val value: String?
        get() = defaultVolume

    companion object {
        const val LIVE = "live"
        const val HOURLY = "hourly"

        fun fromShouldNotify(notify: Boolean): String = if (notify) LIVE else HOURLY

        fun toNotificationsEnabled(volumeFrequency: String?): Boolean = volumeFrequency == LIVE

        fun isHourly(volumeFrequency: String?): Boolean = volumeFrequency == HOURLY

        /** A chat's volume as an icon: a bell for every message, a slashed bell for mentions only. */
        fun getIcon(volumeFrequency: String?): Int =
            if (isHourly(volumeFrequency)) R.drawable.ic_notification_slash else R.drawable.ic_notification

        /** A chat's volume as a label: all messages, or mentions only. */
        fun getText(volumeFrequency: String?): Int =
            if (isHourly(volumeFrequency)) R.string.label_mentions_only else R.string.label_all_messages
    }
}
