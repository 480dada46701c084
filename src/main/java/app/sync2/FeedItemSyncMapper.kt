/*
 * Saves one fetched page of feed events: it computes the following pagination from the response
 * and the current pagination, then stores the events through saveFeedEventsFlow.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import io.reactivex.Flowable

class FeedItemSyncMapper(
        private val feedEventRepository: FeedEventRepository,
        private val query: FeedQuery
) : Function2<Pagination, ApiResource<List<FeedEventResource>>, Flowable<SyncResponse>> {

    override fun invoke(pagination: Pagination, response: ApiResource<List<FeedEventResource>>): Flowable<SyncResponse> {

        val newPagination = nextPagination(feedEventRepository, response, pagination)

        // The list response carries no last-read value, so null is passed.
        return saveFeedEventsFlow(feedEventRepository, newPagination, response.data, null, query, pagination.nextPage == 1)
    }
}
