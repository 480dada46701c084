package feed.state

/** The rows of the scheduled posts list. */
data class FeedItems(val items: List<ScheduledPostsListItem>)
