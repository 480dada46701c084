package app.feed.comments

/**
 * What the post detail screen shows: a post by its id, the post a report is about, or the latest
 * post of a story.
 */
sealed class FeedEventUiEvent {
    abstract val id: String

    data class FeedEvent(override val id: String) : FeedEventUiEvent()

    data class Comment(override val id: String) : FeedEventUiEvent()

    data class Sync(override val id: String) : FeedEventUiEvent()
}
