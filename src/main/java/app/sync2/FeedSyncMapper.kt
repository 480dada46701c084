/*
 * Saves one page of a feed response, using archivedPagination to work out the following page from
 * the response; it otherwise matches the featured patch mapper.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import io.reactivex.Flowable

class FeedSyncMapper(
        private val feedEventRepository: FeedEventRepository,
        private val query: FeedQuery
) : Function2<Pagination, ApiResource<FeedResource>, Flowable<SyncResponse>> {

    override fun invoke(pagination: Pagination, response: ApiResource<FeedResource>): Flowable<SyncResponse> {

        val newPagination = archivedPagination(feedEventRepository, response)

        // A first page is one requested with a null page token.
        return saveFeedEventsFlow(
                feedEventRepository,
                newPagination,
                response.data.events,
                response.data.lastRead,
                query,
                pagination.pageToken == null)
    }
}
