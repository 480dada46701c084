package feed.users

/** Asks for the users of a post (its audience, or who liked a comment). */
data class FeedUsersUiEvent(val eventId: String)
