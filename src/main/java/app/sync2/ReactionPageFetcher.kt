/*
 * Serves as the page loader for reaction lists. Each Pagination becomes a getFeedEventReactions
 * call for the fixed eventId, passing the page token and the reaction type as a string, or null
 * when no type was given.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.ReactionResource
import io.reactivex.Observable

internal class ReactionPageFetcher(
    private val repository: FeedEventRepository,
    private val reactionType: ReactionType?,
    private val eventId: String
) : (Pagination) -> Observable<ApiResource<List<ReactionResource.FeedEventReactionResource>>> {
    override fun invoke(pagination: Pagination) =
        repository.authenticatedService.getFeedEventReactions(
            feedEventId = eventId,
            pageToken = pagination.pageToken,
            type = reactionType?.toString()
        )
}
