package notifications

/**
 * The account's notification preferences, stored with the account under the notifications_
 * columns. A volume is "live" (every message notifies) or "hourly" (only mentions do).
 */
data class NotificationSettings(
    var defaultVolume: String? = null,
    var emailEnabled: Boolean? = null,
    var desktopSound: Boolean? = null
) {
    companion object {
        const val LIVE = "live"
        const val HOURLY = "hourly"

        fun fromShouldNotify(notify: Boolean): String = if (notify) LIVE else HOURLY

        fun toNotificationsEnabled(volumeFrequency: String?): Boolean = volumeFrequency == LIVE

        fun isHourly(volumeFrequency: String?): Boolean = volumeFrequency == HOURLY
    }
}
