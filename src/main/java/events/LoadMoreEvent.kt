package events

/** Asks the notification centre to sync the next page of notifications from the server. */
object LoadMoreEvent
