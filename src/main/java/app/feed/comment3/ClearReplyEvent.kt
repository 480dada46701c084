package app.feed.comment3

/** Tells the reply areas to drop the comment being replied to. */
object ClearReplyEvent
