package app.feed

/** Requests to the tasks feed (surveys and folders): read what is stored, or sync it. */
sealed class FeedEvent {
    object Fetch : FeedEvent()

    data class Sync(val isForced: Boolean = false) : FeedEvent()
}
