package app.notificationcenter

/** Asks for the notification centre's state (unread count, snooze) and the account. */
object NotificationCenterFetchEvent
