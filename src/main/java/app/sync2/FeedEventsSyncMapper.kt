/*
 * Turns one fetched page of feed events into a save flow: it derives the next pagination from the
 * response and query, then hands both to saveFeedEvents.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import io.reactivex.Flowable

class FeedEventsSyncMapper(
        private val feedEventRepository: FeedEventRepository,
        private val query: FeedQuery
) : Function2<Pagination, ApiResource<List<FeedEventResource>>, Flowable<SyncResponse>> {

    override fun invoke(pagination: Pagination, response: ApiResource<List<FeedEventResource>>): Flowable<SyncResponse> {

        val feedQueryPagination = feedQueryPagination(feedEventRepository, query, response)

        // A nextPage of 1 marks the first page, so a page-1 response is saved with firstPage true
        // and any other with false.
        return saveFeedEvents(feedEventRepository, feedQueryPagination, response.data, query = query, firstPage = pagination.nextPage == 1)
    }
}
