/*
 * Builds the main feed request for one page from the query's post type, recipients and senders,
 * then passes it through retryWhenObservable.
 */
package app.sync2

import app.pagination.Pagination
import app.util.retryWhenObservable
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import io.reactivex.Observable

class FeedPageFetcher(
        private val feedEventRepository: FeedEventRepository,
        private val query: FeedQuery,
        private val updateFeatured: Boolean
) : Function1<Pagination, Observable<ApiResource<FeedResource>>> {

    override fun invoke(pagination: Pagination): Observable<ApiResource<FeedResource>> {

        // The all post type sends no type filter; any other sends its id and also turns on
        // recipient and sender filtering.
        val postTypeId = if (query.postType.isAll) null else query.postTypeId

        return feedEventRepository.authenticatedService.getFeed(
                pagination.pageToken,
                pagination.important == true,
                filteredPostTypeId = postTypeId,
                recipients = query.recipients,
                senders = query.senders,
                filterByRecipientAndSenders =  query.postType.isAll.not(),
                includeFeatured = query.shouldInjectFeatured(updateFeatured),
                featuredFilter = if (query.postType.isFeatured) FeaturedFilter.FeaturedOnly.INSTANCE.value else FeaturedFilter.Any.INSTANCE.value)
                .retryWhenObservable(1.5, 16.0, NotNetworkErrorPredicate)
    }
}
