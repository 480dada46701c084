/*
 * Saves one page of a feed event's reactions: it works out the next reaction pagination for the
 * event and reaction type, then stores the reactions.
 */
package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.ReactionResource
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable

class SyncReactionsFunction(
        private val feedEventRepository: FeedEventRepository,
        private val feedEventId: String,
        private val reactionType: ReactionType?
) : Function2<Pagination, ApiResource<List<ReactionResource.FeedEventReactionResource>>, Flowable<SyncResponse>> {

    override fun invoke(
            currentPagination: Pagination,
            response: ApiResource<List<ReactionResource.FeedEventReactionResource>>
    ): Flowable<SyncResponse> {
        // The current pagination is not used; the next one comes from the response, the event id
        // and the type.
        val pagination = feedEventReactionPagination(feedEventRepository, feedEventId, reactionType, response)

        // Existing reactions are cleared only when no reaction type is given; a typed sync saves
        // without clearing.
        val shouldClearExistingReactions = reactionType == null

        return saveReactions(feedEventRepository, pagination, response, shouldClearExistingReactions)
    }
}
