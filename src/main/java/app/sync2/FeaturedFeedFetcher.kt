/*
 * Fetches one feed page restricted to featured events for the query's recipients and senders,
 * continuing from the pagination's page token.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import io.reactivex.Observable

class FeaturedFeedFetcher(
        private val feedEventRepository: FeedEventRepository,
        private val query: FeedQuery
) : Function1<Pagination, Observable<ApiResource<FeedResource>>> {

    override fun invoke(pagination: Pagination): Observable<ApiResource<FeedResource>> {

        // Filtering by recipients and senders is always on here, and the featured filter is fixed
        // rather than taken from the query.
        return feedEventRepository.authenticatedService.getFeed(pagination.pageToken, recipients = query.recipients, senders = query.senders,
                filterByRecipientAndSenders = true,
                featuredFilter = FeaturedFilter.FeaturedOnly.INSTANCE.value)
    }
}
