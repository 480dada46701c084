package app.sync2

import app.feed.model.FeedEventState
import app.feed.model.FeedReadState
import app.pagination.Pagination
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.remote.feed.ReactionResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import io.reactivex.Flowable

/*
 * The paging and saving of the feed syncs. Feed pages follow each other by the creation date of
 * the last event of a page (the page token, sent as before_date); scheduled and trending pages by
 * number. A feed list is the events plus one feed_event_state_meta row each (list name = the
 * query's post type id, identifier = the query's identifier, orderIndex = position); while more
 * pages remain, a loading-more row closes the list.
 */

/** The pagination key of the archived (dismissed) feed. */
const val ARCHIVED_FEED_KEY = "feed_events_id_" + PostType.DISMISSED_ID

/** The pagination key of the featured feed. */
const val FEATURED_FEED_KEY = "feed_events_id_" + PostType.FEATURED_ID

/** The next numbered page after [pagination], more pages as the reply says. */
fun nextPagination(
    repository: FeedEventRepository,
    response: ApiResource<List<FeedEventResource>>,
    pagination: Pagination
): Pagination = Pagination.PaginationKey.create(pagination.pageId, response.meta.hasMore, pagination.nextPage + 1)

/** The next numbered page of the query's list (scheduled posts), after the stored one. */
fun feedQueryPagination(
    repository: FeedEventRepository,
    query: FeedQuery,
    response: ApiResource<List<FeedEventResource>>
): Pagination {
    val key = Pagination.KEYS.feedEventsKey(query)
    val current = repository.paginationDao().getPaginationBlocking(key)?.nextPage ?: 1
    return Pagination.PaginationKey.create(key, response.meta.hasMore, current + 1)
}

/**
 * The next page of the query's feed: before the last event of this reply. A feed starts with its
 * important posts (a fresh page is marked important); once they are all fetched, the feed goes on
 * from its newest post with every post. Whether this reply is of important posts is the asked
 * page's (a refresh and a next page can be under way at once, each storing its own page).
 */
fun mapFeedEventEntities(
    repository: FeedEventRepository,
    query: FeedQuery,
    feedResponse: ApiResource<FeedResource>,
    asked: Pagination
): Pagination {
    val key = Pagination.KEYS.feedEventsKey(query)
    val important = asked.important == true
    return if (important && !feedResponse.meta.hasMore) {
        Pagination(key, true, 1, null, false, false)
    } else {
        Pagination(key, feedResponse.meta.hasMore, 1, feedResponse.data.events.lastOrNull()?.createdAt?.getOrNull(), important, false)
    }
}

/** The next page of the archived feed. */
fun archivedPagination(repository: FeedEventRepository, response: ApiResource<FeedResource>): Pagination =
    datePagination(ARCHIVED_FEED_KEY, response)

/** The next page of the featured feed. */
fun featuredPagination(repository: FeedEventRepository, response: ApiResource<FeedResource>): Pagination =
    datePagination(FEATURED_FEED_KEY, response)

private fun datePagination(key: String, response: ApiResource<FeedResource>): Pagination =
    Pagination(key, response.meta.hasMore, 1, response.data.events.lastOrNull()?.createdAt?.getOrNull(), null, false)

/** The next page of an event's reactions (of one type, or all): before the last reaction of this reply. */
fun feedEventReactionPagination(
    repository: FeedEventRepository,
    feedEventId: String,
    reactionType: ReactionType?,
    response: ApiResource<List<ReactionResource.FeedEventReactionResource>>
): Pagination = Pagination(
    Pagination.KEYS.feedEventsReactionsKey(feedEventId, reactionType),
    response.meta.hasMore,
    1,
    response.data.lastOrNull()?.createdAt,
    null,
    false
)

/**
 * Stores a page of an event's reactions; an unfiltered first page replaces the event's stored
 * reactions.
 */
fun saveReactions(
    repository: FeedEventRepository,
    pagination: Pagination,
    response: ApiResource<List<ReactionResource.FeedEventReactionResource>>,
    shouldClearExistingReactions: Boolean
): Flowable<SyncResponse> {
    val reactions = FeedEventRepository.DefaultImpls.reactionEntities(response.data, shouldClearExistingReactions)
    repository.runInTransaction {
        repository.savePagination(pagination)
        if (shouldClearExistingReactions) {
            response.data.firstOrNull()?.let { repository.reactionsDao().deleteLike(it.eventId) }
        }
        repository.reactionsDao().insert(reactions)
    }
    return Flowable.just(SyncResponse.Success)
}

/** [saveFeedEventsFlow] for lists that carry no last-read date. */
fun saveFeedEvents(
    repository: FeedEventRepository,
    pagination: Pagination,
    events: List<FeedEventResource>,
    lastRead: String? = null,
    query: FeedQuery,
    firstPage: Boolean
): Flowable<SyncResponse> = saveFeedEventsFlow(repository, pagination, events, lastRead, query, firstPage)

/**
 * Stores one page of the query's list: the events (kept fields of stored ones are bound over),
 * their places after the list's last one (a first page starts the list afresh), the loading-more
 * row while more remain, the page state and the feed's last-read date.
 */
fun saveFeedEventsFlow(
    repository: FeedEventRepository,
    pagination: Pagination,
    events: List<FeedEventResource>,
    lastRead: String?,
    query: FeedQuery,
    firstPage: Boolean
): Flowable<SyncResponse> {
    val archived = query.postType.isDismissed
    val loadingMoreId = FeedEvent.FACTORY.loadingMoreId(archived, query)
    repository.runInTransaction {
        val feedEventDao = repository.feedEventDao()
        val metaDao = repository.feedEventStateMetaDao()
        if (firstPage) {
            metaDao.deleteForFeedQuery(query)
        }
        feedEventDao.deleteEvent(loadingMoreId)
        metaDao.deleteForEventId(loadingMoreId)
        var orderIndex = metaDao.getNextOrderIndexBlocking(query) ?: 0
        for (resource in events) {
            val stored = feedEventDao.getFeedEventBlocking(resource.eventId)
            if (stored != null) {
                feedEventDao.updateOrInsert(stored.bind(resource))
            } else {
                feedEventDao.insert(FeedEvent.FACTORY.fromResource(resource, false))
            }
            repository.messageDao().updateOrInsert(Message.from(resource)) // the card's latest comments
            metaDao.deleteForEventIdsWithFeedQuery(listOf(resource.eventId), query)
            metaDao.insert(FeedEventState(orderIndex++, resource.eventId, query.identifier, query.postTypeId))
        }
        if (pagination.hasMore) {
            feedEventDao.insert(FeedEvent.FACTORY.createLoadingMore(archived, query))
            metaDao.insert(FeedEventState(orderIndex, loadingMoreId, query.identifier, query.postTypeId))
        }
        repository.savePagination(pagination)
        if (lastRead != null) {
            repository.feedDao().insert(FeedReadState(0, lastRead))
        }
    }
    repository.syncUnknownLinksInBackground(repository.messageDao().unknownCommentLinks()) // their authors
    // A list with no important posts at all (a filtered feed, say) goes straight on to its first page
    // of every post: with nothing but the loading row it would never reach the end that asks for more.
    if (firstPage && events.isEmpty() && pagination.important == false && pagination.hasMore) {
        return repository.syncFeedEvents(false, query)
    }
    return Flowable.just(SyncResponse.Success)
}
