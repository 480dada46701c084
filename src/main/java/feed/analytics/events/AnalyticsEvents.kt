package feed.analytics.events

/** Asks for the stored analytics of a post. */
data class FeedAnalyticsEvent(val eventId: String)

/** Asks for the analytics of a post to be synced from the server. */
data class SyncEvent(val eventId: String)
