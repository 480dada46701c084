package app.feed.likes

/** A comment was picked to be liked. */
data class LikeMessage(val messageId: String)
