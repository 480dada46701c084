/*
 * Chooses which scheduled feed events endpoint to call for one page from the query, always asking
 * for FEED_PAGE_SIZE items at the pagination's next page number.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import io.reactivex.Observable

class FeedEventsPageFetcher(
        private val query: FeedQuery,
        private val feedEventRepository: FeedEventRepository) : Function1<Pagination, Observable<ApiResource<List<FeedEventResource>>>> {

    override fun invoke(pagination: Pagination): Observable<ApiResource<List<FeedEventResource>>> {

        val service = feedEventRepository.authenticatedService
        val aliasId = query.aliasId

        return when {
            // An alias query wins over the creator check, even when the creator is the current
            // user.
            aliasId != null -> {
                service.getAliasScheduledFeedEvents(aliasId, pagination.nextPage, FEED_PAGE_SIZE)
            }

            // The current user's own events send false as the first flag and anyone else's send
            // true.
            query.creatorId == feedEventRepository.currentUserId() -> {
                service.getScheduledFeedEvents(false, true, pagination.nextPage, FEED_PAGE_SIZE)
            }

            else -> {
                service.getScheduledFeedEvents(true, true, pagination.nextPage, FEED_PAGE_SIZE)
            }
        }
    }
}
