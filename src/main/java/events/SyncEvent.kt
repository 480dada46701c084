package events

/** Asks the content language list to sync the next page from the server. */
object SyncEvent
