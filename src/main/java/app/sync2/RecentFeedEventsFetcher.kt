/*
 * Fetches one page of trending posts from the last 90 days up to now, using the page number and
 * FEED_PAGE_SIZE.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import io.reactivex.Observable
import org.joda.time.DateTime

class RecentFeedEventsFetcher(
        private val feedEventRepository: FeedEventRepository) : Function1<Pagination, Observable<ApiResource<List<FeedEventResource>>>> {

    override fun invoke(pagination: Pagination): Observable<ApiResource<List<FeedEventResource>>> {

        // Both bounds come from one reading of the clock, so the window is exactly 90 days wide.
        val now = DateTime.now()
        
        // When the converter returns null, an empty string is sent in place of a timestamp.
        val from = DateTimeConverter.dateToTimestamp(now.minusDays(90)) ?: ""
        val to = DateTimeConverter.dateToTimestamp(now) ?: ""

        return feedEventRepository.authenticatedService.getTrendingPosts(from, to, pagination.nextPage, null, null, FEED_PAGE_SIZE)
    }
}
