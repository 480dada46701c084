package belrevan.events

/** Asks for the scheduled post with this id to be synced from the server. */
data class SchedulePostDetailSyncEvent(val eventId: String)
