package feed.event

/** Asks for the stored post with this id. */
data class FeedEventRequest(val eventId: String)
