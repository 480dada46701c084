package app.sync2

import app.pagination.Pagination
import com.welleno.android.core.data.local.dao.FeedEventDao
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao
import com.welleno.android.core.data.local.dao.StartupDao
import com.welleno.android.core.data.local.dao.SurveysDao
import com.welleno.android.core.data.local.dao.UploadItemDao
import com.welleno.android.core.data.local.dao.MandatoryReadsDao
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.remote.feed.ReactionResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.remote.AuthenticatedService
import io.reactivex.Flowable
import io.reactivex.Observable

/*
 * How the Kotlin repositories of this package reach what the Java interfaces declare as methods:
 * the DAOs read as properties, the paged sync with its arguments named, and the feed endpoints in
 * the form the feed fetchers call them.
 */

val DaoProvider.feedEventDao: FeedEventDao get() = feedEventDao()
val DaoProvider.feedEventStateMetaDao: FeedEventStateMetaDao get() = feedEventStateMetaDao()
val DaoProvider.feedProcessorStateDao: FeedProcessorStateDao get() = feedProcessorStateDao()
val DaoProvider.uploadItemDao: UploadItemDao get() = uploadItemDao()
val DaoProvider.mandatoryReadsDao: MandatoryReadsDao get() = mandatoryReadsDao()
val DaoProvider.surveysDao: SurveysDao get() = surveysDao()
val DaoProvider.startupDao: StartupDao get() = startupDao()

val DeliverySchedule.isScheduledInFuture: Boolean get() = isScheduledInFuture()

/** The paged sync of PaginationRepository, its arguments named as the folder sync names them. */
@JvmName("syncAppPaginationByKey")
fun <R> PaginationRepository.syncAppPagination(
    paginationKey: String,
    endPoint: (Pagination) -> Observable<ApiResource<R>>,
    transactionBody: (Pagination, ApiResource<R>) -> Flowable<SyncResponse>
): Flowable<SyncResponse> = syncAppPagination(paginationKey, endPoint, transactionBody)

/** The paged sync of PaginationRepository, its arguments named as the survey and task syncs name them. */
@JvmName("syncAppPaginationByTag")
fun <R> PaginationRepository.syncAppPagination(
    tag: String,
    requestPage: (Pagination) -> Observable<out ApiResource<R>>,
    handlePage: (Pagination, ApiResource<R>) -> Flowable<SyncResponse>
): Flowable<SyncResponse> = syncAppPagination(tag, requestPage as (Pagination) -> Observable<ApiResource<R>>, handlePage)

/**
 * A page of the feed (GET feed/events), paged by the date of the last event seen (pageToken). The
 * recipients and senders always go out (a filtered feed's every tab, the featured carousel), also
 * when filterByRecipientAndSenders is false (the all-posts tab): the request has no switch of that name.
 */
fun AuthenticatedService.getFeed(
    pageToken: String?,
    important: Boolean = false,
    filteredPostTypeId: String? = null,
    recipients: String? = null,
    senders: String? = null,
    filterByRecipientAndSenders: Boolean = false,
    includeFeatured: Boolean = false,
    featuredFilter: String? = null
): Observable<ApiResource<FeedResource>> = getFeedEvents(
    pageToken,
    important,
    FEED_PAGE_SIZE,
    filteredPostTypeId,
    recipients,
    senders,
    null,
    includeFeatured,
    featuredFilter
)

/** A page of the archived feed (GET feed/events/archive) for the recipients and senders given. */
fun AuthenticatedService.getFeedRecipients(
    pageToken: String?,
    recipients: String? = null,
    senders: String? = null
): Observable<ApiResource<FeedResource>> = getArchivedFeedEvents(pageToken, recipients, senders, FEED_PAGE_SIZE)

/** A page of one event's reactions, of one type or (null) all, paged by date. */
fun AuthenticatedService.getFeedEventReactions(
    feedEventId: String,
    pageToken: String?,
    type: String?
): Observable<ApiResource<List<ReactionResource.FeedEventReactionResource>>> =
    getFeedEventReactions(feedEventId, pageToken, type, REACTIONS_PAGE_SIZE)

const val FEED_PAGE_SIZE = 10
const val REACTIONS_PAGE_SIZE = 35
