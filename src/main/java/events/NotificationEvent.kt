package events

/** Asks the notification centre to read its list from the database again. */
object NotificationEvent
