/*
 * Fetches one page from the feed recipients endpoint for the query's recipients and senders,
 * continuing from the pagination's page token; unlike the other feed fetchers it sends no post
 * type or featured filter.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import io.reactivex.Observable

class FeedRecipientsFetcher(
        private val feedEventRepository: FeedEventRepository,
        private val query: FeedQuery
) : Function1<Pagination, Observable<ApiResource<FeedResource>>> {

    override fun invoke(pagination: Pagination): Observable<ApiResource<FeedResource>> {

        return feedEventRepository.authenticatedService.getFeedRecipients(pagination.pageToken, recipients = query.recipients, senders = query.senders)
    }
}
