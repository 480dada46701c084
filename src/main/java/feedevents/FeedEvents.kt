package feedevents

/** Requests to show one stored post. */
sealed class FeedEvents {
    data class Event(val eventId: String) : FeedEvents()
}
