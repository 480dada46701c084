package evsato

import com.welleno.android.core.data.model.ui.feed.FeedQuery

/** Asks a feed presenter for the stored posts of one feed query. */
data class FeedFetchEvent(val feedQuery: FeedQuery) {
    val query: FeedQuery
        get() = feedQuery
}
