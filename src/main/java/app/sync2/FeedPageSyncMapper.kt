/*
 * Handles one page of the main feed: it logs the event count, may mark the feed read, maps the
 * response into entities and saves the page with its last-read value.
 */
package app.sync2

import logging.AppLog
import app.pagination.Pagination
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import io.reactivex.Flowable

class FeedPageSyncMapper(
        private val query: FeedQuery,
        private val markFeedAsRead: Boolean,
        private val feedEventRepository: FeedEventRepository
) : Function2<Pagination, ApiResource<FeedResource>, Flowable<SyncResponse>> {

    override fun invoke(pagination: Pagination, feedResponse: ApiResource<FeedResource>): Flowable<SyncResponse> {

        AppLog.info("Synced ${feedResponse.data.events.count()} feed events: $query")

        // Marking read and refreshing happen only for the ALL post type id, and before the page is
        // mapped and saved.
        if (markFeedAsRead && query.postTypeId == "ALL") {
            feedEventRepository.markFeedRead()
            feedEventRepository.refreshFeedEvents()
        }

        val feedEventEntities = mapFeedEventEntities(feedEventRepository, query, feedResponse, pagination)

        // A null page token means this response is the first page, passed as the last argument to
        // saveFeedEventsFlow.
        val recallPagination = pagination.pageToken == null

        return saveFeedEventsFlow(
                feedEventRepository,
                feedEventEntities,
                feedResponse.data.events,
                feedResponse.data.lastRead,
                query,
                recallPagination)

    }
}
