package app.feed.comments

/** A comment of the post detail screen to quote (reply to or edit), by its id. */
data class QuoteUiEvent(val id: String)
