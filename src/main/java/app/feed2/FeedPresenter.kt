/*
 * Drives a feed screen through two Rx pipelines, a fetch pipeline and a sync pipeline. The fetch
 * pipeline turns FeedFetchEvent queries into combined store data, builds a decorated item list and
 * hands it to the view. The sync pipeline runs the data manager sync for each FeedSyncUiEvent and
 * reports failures. The two meet through feedEventsRelay and initialSyncState: the first completed
 * sync queues a fetch, and the state decides whether loading, share box or empty items appear.
 * fetchTrigger and syncTrigger feed true/false values into FlowableGate wrappers around each
 * pipeline, driven by sync progress and a two-second loading-card timer.
 */
package app.feed2

import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedListUiModel
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.ui.base.BasePresenter
import app.util.FlowableGate
import refresh.RefreshEvent
import refresh.RefreshPresenter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import logging.AppLog
import app.organisation.Organisation
import app.organisation.Permission
import app.sync.SyncManager as DataManager
import evsato.FeedFetchEvent
import evsato.FeedSyncUiEvent
import app.ui.state.UiModel

/**
 * Presenter for one feed list. feedPostTypeListState holds a per-query flag that is written after
 * every fetch and read through isQueryEnabled.
 */
class FeedPresenter(
    @get:JvmName("dataManagerValue") val dataManager: DataManager,
    private val feedPostTypeListState: InitialScrollTracker
) : BasePresenter<FeedPostTypeView>(), RefreshPresenter<FeedPostTypeView, FeedQuery> {

    /**
     * Lets RefreshPresenter's default methods reach the same data manager that the fetch and sync
     * pipelines use.
     */
    override fun getDataManager(): DataManager = dataManager

    /**
     * Exposes serviceDisposable to the RefreshPresenter contract. detachView disposes whatever is
     * stored here.
     */
    override fun getDisposable(): Disposable? = serviceDisposable

    override fun setDisposable(value: Disposable?) { serviceDisposable = value }

    /**
     * Delegates to RefreshPresenter's default implementation, which calls back into loadForEvent
     * and the disposable accessors above.
     */
    override fun bindEvents(events: Flowable<RefreshEvent<FeedQuery>>) = RefreshPresenter.DefaultImpls.bindEvents(this, events)

    private var refreshDisposable: Disposable? = null
    private var fetchDisposable: Disposable? = null
    private var serviceDisposable: Disposable? = null
    /**
     * Holds the current two-second loading timer. Each new timer started by startLoadingDelay
     * disposes the previous one first.
     */
    private var loadingDelayDisposable: Disposable? = null

    /**
     * Set when a loading timer starts and cleared by clearLoadingDelay. This means false is pushed
     * to fetchTrigger at most once per timer.
     */
    private var loadingDelayPending: Boolean = false

    /**
     * Control values for the gate on the fetch pipeline. false comes from clearLoadingDelay, and
     * true comes when the loading timer fires or errors.
     */
    private val fetchTrigger = PublishProcessor.create<Boolean>()
    /**
     * Control values for the gate on the sync input. false is pushed as each sync event starts and
     * true is pushed on each sync result.
     */
    private val syncTrigger = PublishProcessor.create<Boolean>()

    /**
     * Carries fetch requests raised inside the presenter, currently the one issued by the first
     * completed sync. A PublishRelay does not replay, so a value accepted while no fetch
     * subscription exists is lost.
     */
    private val feedEventsRelay = PublishRelay.create<FeedFetchEvent>()
    /**
     * Moves NotStarted → InProgress on the first sync event and InProgress → Complete on that
     * sync's first result. detachView resets it. addShareBox, addLoadingItem and addEmptyState
     * read it.
     */
    private var initialSyncState: InitialSyncState = InitialSyncState.NotStarted


    /**
     * lazy reads isTrendingPostsEnabled once, on the first trending check. Later changes of it do
     * not affect this presenter.
     */
    private val trendingEnabled = lazy { dataManager.isTrendingPostsEnabled }


    private val isTrendingEnabled: Boolean
        get() = trendingEnabled.value


    /**
     * Returns the flag that applyFetchFeedEvents last stored for this query: true when its most
     * recent fetch returned at least one raw event.
     */
    fun isQueryEnabled(query: FeedQuery): Boolean {
        return feedPostTypeListState.getScrollFlag(query)
    }

    fun subscribeFeedFetch(events: Flowable<FeedFetchEvent>) {
        // Returns before anything is disposed or subscribed, so an existing fetch subscription
        // stays in place.
        if (!isReady()) return

        // Replaces any earlier fetch subscription, so only one fetch pipeline is alive at a time.
        fetchDisposable?.dispose()

        // The BUFFER strategy keeps every relay value until the fetch pipeline requests it,
        // instead of dropping values under backpressure.
        val backpressuredEvents = events
            .mergeWith(feedEventsRelay.toFlowable(BackpressureStrategy.BUFFER))

        // The gate wraps the already-transformed results, so fetchTrigger acts on assembled
        // UiModels rather than on incoming queries.
        fetchDisposable = composeFetchFeedEvents(backpressuredEvents)
            .compose(FlowableGate.INSTANCE.gate(fetchTrigger, true, Flowable.bufferSize()))
            .subscribe(fetchResultConsumer())
    }

    fun subscribeFeedSync(events: Flowable<FeedSyncUiEvent>) {
        if (!isReady()) return

        // Replaces any earlier sync subscription, so only one sync pipeline is alive at a time.
        refreshDisposable?.dispose()

        // Here, unlike the fetch path, the gate sits before the transform and so acts on the raw
        // sync events.
        val gatedInput = events.compose(
            FlowableGate.INSTANCE.gate(syncTrigger, true, Flowable.bufferSize())
        )

        refreshDisposable = composeSyncFeedEvents(gatedInput)
            .subscribe(syncResultConsumer())
    }

    override fun detachView() {
        refreshDisposable?.dispose()
        fetchDisposable?.dispose()
        serviceDisposable?.dispose()

        // Reset so the next attach treats its first sync as the initial one again and re-issues
        // the follow-up fetch.
        initialSyncState = InitialSyncState.NotStarted

        super.detachView()
    }


    private fun fetchFeedEventsTransformer(): FlowableTransformer<FeedFetchEvent, UiModel<List<FeedListItem>>> {
        return FlowableTransformer { events -> applyFetchFeedEvents(events) }
    }

    private fun composeFetchFeedEvents(events: Flowable<FeedFetchEvent>): Flowable<UiModel<List<FeedListItem>>> {
        return events.compose(fetchFeedEventsTransformer())
    }


    private fun syncFeedEventsTransformer(): FlowableTransformer<FeedSyncUiEvent, UiModel<Any>> {
        return FlowableTransformer { events -> applySyncFeedEvents(events) }
    }

    private fun composeSyncFeedEvents(flowable: Flowable<FeedSyncUiEvent>): Flowable<UiModel<Any>> {
        return flowable.compose(syncFeedEventsTransformer())
    }


    override fun loadForEvent(event: RefreshEvent<FeedQuery>): Flowable<SyncResponse> {
        // Branches are checked in order on postTypeId. A null model or null id reaches the error
        // branch. Any other non-null id, including unrecognised ones, takes the plain post-type
        // refresh.
        return when {
            event.model?.postTypeId == "DISMISSED" -> dataManager.refreshDismissedFeed(event.model)
            event.model?.postTypeId == "FEATURED" -> dataManager.refreshFeaturedFeed(event.model)
            event.model?.postTypeId == "TRENDING" -> dataManager.refreshTrendingFeed(event.model)
            // The ALL query chains extra loads. The trending load runs only when trending posts are
            // on, and the featured load only when the featured carousel is.
            event.model?.postTypeId == "ALL" -> dataManager.refreshPostTypeFeed(event.model)
                .flatMap { dataManager.refreshScheduledFeedDefault() }
                .flatMap { if (dataManager.isTrendingPostsEnabled) dataManager.refreshTrendingFeed(FeedQuery(PostType.trendingType(dataManager.context))) else Flowable.just(it) }
                .flatMap { if (dataManager.isFeaturedCarouselActive) dataManager.refreshFeaturedFeed(FeedQuery(PostType.featuredType(dataManager.context))) else Flowable.just(it) }
            // Only ids that matched none of the four named types above reach this branch.
            event.model?.postTypeId != null -> dataManager.refreshPostTypeFeed(event.model)
            else -> Flowable.error(IllegalStateException("Error refreshing feed, you must provide a valid ID"))
        }
    }

    /**
     * Pushes false only while a timer is pending. Repeated results therefore do not re-send false
     * until startLoadingDelay arms a new timer.
     */
    private fun clearLoadingDelay() {
        if (loadingDelayPending) {
            fetchTrigger.onNext(false)
            loadingDelayPending = false
        }
    }


    /**
     * flatMap keeps every query's combined stream alive together. onErrorReturn is applied inside
     * it, so one query failing becomes a failure UiModel and does not end the outer pipeline.
     */
    private fun applyFetchFeedEvents(events: Flowable<FeedFetchEvent>): Flowable<UiModel<List<FeedListItem>>> {
        return events
            .flatMap { event ->
                val query = event.query
                // Re-emits whenever any of the six combined sources changes. Each emission
                // rebuilds and re-decorates the whole list.
                createFeedFlowable(event.query)
                    .map { (rawEvents, account, organisation, hasScheduledPosts, hasCurrentlyFeaturedPosts, hasTrendingPosts) ->
                        AppLog.debug("Feed events being returned for ${query.postType.name} postType: ${rawEvents.size}, Account: ${account.hashCode()}, hasScheduledPosts: $hasScheduledPosts")

                        val assembledItems = assembleItems(
                            rawEvents = rawEvents,
                            query = query,
                            account = account,
                            organisation = organisation,
                            hasScheduledPosts = hasScheduledPosts,
                            hasCurrentlyFeaturedPosts = hasCurrentlyFeaturedPosts,
                            hasTrendingPosts = hasTrendingPosts
                        )

                        // Runs on the raw events, before decoration, so the decision ignores any
                        // items the decorators added.
                        showEmptyStateIfNeeded(rawEvents, query, account)

                        // Stores true when raw events exist, for example 3 events → true and 0
                        // events → false. isQueryEnabled returns this value.
                        feedPostTypeListState.setScrollFlag(query, rawEvents.isEmpty().not())

                        UiModel.success(assembledItems)
                    }
                    .onErrorReturn { UiModel.failure(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
    
    /**
     * Decorators run in order, and each one sees the previous one's output. For raw [A,B,C], with
     * trending on and present, a featured carousel and scheduled posts, the list becomes
     * [A,T,B,C], then [F,A,T,B,C], then [S,F,A,T,B,C], before the share box and loading steps. The
     * last step changes the card bodies in place and returns nothing.
     */
    private fun assembleItems(
        rawEvents: List<FeedListItem>,
        query: FeedQuery,
        account: Account,
        organisation: Organisation,
        hasScheduledPosts: Boolean,
        hasCurrentlyFeaturedPosts: Boolean,
        hasTrendingPosts: Boolean
    ): List<FeedListItem> {
        return rawEvents
            .addTrendingCarousel(hasTrendingPosts)
            .addLoadingMoreItem(query)
            .addFeaturedCarousel(hasCurrentlyFeaturedPosts, query)
            .addScheduledPosts(hasScheduledPosts, organisation)
            .addShareBox(query, account, organisation)
            .addLoadingItem(rawEvents, query)
            .addEmptyState(rawEvents, query, account)
            .also { it.attachCommentCards(account, isScheduled = query.postType.isScheduled) }
    }

    private fun showEmptyStateIfNeeded(
        rawEvents: List<FeedListItem>,
        query: FeedQuery,
        account: Account
    ) {
        // The check is postedToFeed == false, so a null value does not show the helper.
        if (rawEvents.isEmpty() && query.postType.isAll && account.postedToFeed == false && !dataManager.isFeedHelperSeen) {
            // This is called inside the fetch map before observeOn, so the view call is posted to
            // the main thread explicitly.
            AndroidSchedulers.mainThread().scheduleDirect { view?.showEmptyState() }
        }
    }

    private fun startLoadingDelay(feedCardBody: CardKit?) {
        // A card counts only when its sections contain a Loading section. A null card body or null
        // sections counts as no loading card.
        val hasLoadingCard = feedCardBody?.sections?.any { it is CardSection.Loading } == true
        if (hasLoadingCard) {
            loadingDelayDisposable?.dispose()

            loadingDelayPending = true

            // The timer emits once after two seconds and then completes. Both onNext and onError
            // push true, so the fetch gate is reopened by either outcome.
            loadingDelayDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        AppLog.debug("Feed loading delay errored")
                        fetchTrigger.onNext(true)

                    },
                    onComplete = {
                        AppLog.debug("Feed loading delay complete")
                    },
                    onNext = {
                        AppLog.debug("Feed loading delay elapsed")
                        fetchTrigger.onNext(true)

                    }
                )
        }
    }

    /**
     * Typical sequence for a list holding a loading card: assembly arms the timer, this method
     * shows the items and clearLoadingDelay pushes false, and about two seconds later the timer
     * pushes true.
     */
    private fun onFetchResult(item: UiModel<List<FeedListItem>>) {
        val error = item.error
        if (error != null) {
            view?.showError(error)

        } else {
            // A model with neither error nor items shows nothing and leaves any pending delay in
            // place.
            item.items?.let {
                view?.showFeedItems(it)

                clearLoadingDelay()
            }
        }
    }

    private fun fetchResultConsumer(): Consumer<UiModel<List<FeedListItem>>> {
        return Consumer { onFetchResult(it) }
    }

    // -----------------------------------------------------------------------------------------
    // SYNC
    // -----------------------------------------------------------------------------------------
    private fun applySyncFeedEvents(events: Flowable<FeedSyncUiEvent>): Flowable<UiModel<Any>> {
        // Each sync event fans out through flatMap. Results from different queries can interleave,
        // and all of them share the one initialSyncState.
        return events
            .flatMap { event ->
                syncTrigger.onNext(false)

                // Only the first sync after creation or after detachView changes the state. Later
                // events leave InProgress or Complete as they are.
                if (initialSyncState == InitialSyncState.NotStarted) {
                    initialSyncState = InitialSyncState.InProgress
                }

                // Unlike loadForEvent, a null or unknown postTypeId falls through to
                // syncFeedEvents here instead of producing an error.
                val syncFlowable = when (event.query.postTypeId) {
                    "FEATURED" -> dataManager.syncFeaturedEvents(event.mode, event.query)
                    "DISMISSED" -> dataManager.syncDismissedEvents(event.mode, event.query)
                    "TRENDING" -> dataManager.syncTrendingEvents(event.mode, event.query)
                    else -> dataManager.syncFeedEvents(event.mode, event.query)
                }

                syncFlowable
                    .map { _: SyncResponse ->
                        // The first completed sync triggers a fetch of the synced query
                        if (initialSyncState == InitialSyncState.InProgress) {
                            // Only the first successful SyncResponse of the initial sync reaches
                            // this branch. A sync that fails before its first response leaves the
                            // state at InProgress.
                            initialSyncState = InitialSyncState.Complete

                            // The fetch request goes into the fetch pipeline, so the synced
                            // query's items are assembled again under the Complete state.
                            feedEventsRelay.accept(FeedFetchEvent(event.query))
                        }

                        UiModel.complete<Any>()
                    }
                    .onErrorReturn { UiModel.failure<Any>(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Inserts the carousel after the first item. [A,B] becomes [A, Trending, B], while a one-item
     * list is returned unchanged. Because size > 1 already holds in this branch, the inner check
     * always takes subList.
     */
    private fun List<FeedListItem>.addTrendingCarousel(hasTrendingPosts: Boolean): List<FeedListItem> {
        return if (isTrendingEnabled && hasTrendingPosts && size > 1) listOf(
            first(),
            FeedListItem.TrendingPostsCarousel()
        ) + (if (size > 1) subList(1, size) else listOf()) else this
    }

    private fun List<FeedListItem>.addLoadingMoreItem(query: FeedQuery): List<FeedListItem> {
        val lastEntry = lastOrNull()

        // Only a trailing FeedEvent whose id equals the factory's loading-more id for this query
        // is replaced. The replacement keeps the same size, so [A,B,M] becomes [A,B,LoadingMore].
        return if (lastEntry is FeedListItem.FeedEvent && lastEntry.event?.eventId == FeedEvent.FACTORY.loadingMoreId(query.postTypeId == "DISMISSED", query))
            subList(
                0,
                size - 1
            ) + FeedListItem.LoadingMore() else this
    }

    private fun List<FeedListItem>.addFeaturedCarousel(
        hasCurrentlyFeaturedPosts: Boolean,
        query: FeedQuery
    ): List<FeedListItem> {
        // Prepended, so the carousel ends up before the first raw item. A filtered query never
        // gets it.
        return if (hasCurrentlyFeaturedPosts && dataManager.isFeaturedCarouselActive && !query.hasFilter) listOf(FeedListItem.FeaturedPostsCarousel()) + this else this
    }

    private fun List<FeedListItem>.addScheduledPosts(
        hasScheduledPosts: Boolean,
        organisation: Organisation
    ): List<FeedListItem> {
        // The scheduled-posts header needs CanSendFeedEvents and also the absence of
        // AlwaysShowPostPlanner.
        val hasPermissionsToSend = organisation.hasPermission(Permission.CanSendFeedEvents.INSTANCE)
        val hasPermissionsToViewFeed =
            !organisation.hasPermission(Permission.AlwaysShowPostPlanner.INSTANCE)

        return if (hasScheduledPosts && hasPermissionsToSend && hasPermissionsToViewFeed) {
            listOf(FeedListItem.ScheduledPosts()) + this
        } else {
            this
        }
    }

    private fun List<FeedListItem>.addShareBox(
        query: FeedQuery,
        account: Account,
        organisation: Organisation
    ): List<FeedListItem> {
        val postType = query.postType

        // The restricted flag for the share box is set when the organisation lacks some
        // permissions and is not a demo.
        val archivedBannerEnabled = organisation.lacksSomePermissions() && !organisation.isDemo

        // hideShareBoxForAllQueries also appears inside this condition, so the combined value
        // below is true exactly when hideShareBoxForAllQueries is true. List size and sync state
        // do not change the outcome.
        val hideShareBoxWhenContentPresent =
            (isNotEmpty() || postType.isDismissed || postType.isFeatured || !postType.canPost || query.hasFilter
                    || initialSyncState != InitialSyncState.Complete)

        val hideShareBoxForAllQueries =
            postType.isDismissed || postType.isFeatured || !postType.canPost || query.hasFilter

        // Example: a postType that can post, is not dismissed or featured, and has no filter gets
        // a share box at the front whether or not the list is empty.
        val shouldHideShareBox =
            hideShareBoxWhenContentPresent && hideShareBoxForAllQueries

        val sharableByDefault =
            organisation.hasPermission(Permission.AlwaysShowPostPlanner.INSTANCE)

        return if (shouldHideShareBox.not()) {
            listOf(
                FeedListItem.ShareBox(
                    postType,
                    account,
                    isRestricted = archivedBannerEnabled,
                    shouldShowPostPlanner = sharableByDefault
                )
            ) + this
        } else this
    }

    private fun List<FeedListItem>.addLoadingItem(
        rawEvents: List<FeedListItem>,
        query: FeedQuery
    ): List<FeedListItem> {
        val postType = query.postType

        // The second clause covers every case of the first, so a Loading item is appended exactly
        // when there are no raw events and the initial sync is still InProgress.
        val canShowLoadingItem =
            (rawEvents.isEmpty() && !postType.isDismissed && !postType.isFeatured && postType.canPost && !query.hasFilter
                    && initialSyncState == InitialSyncState.InProgress) ||
                    (rawEvents.isEmpty() && initialSyncState == InitialSyncState.InProgress)

        return if (canShowLoadingItem) this + listOf(FeedListItem.Loading()) else this
    }

    private fun List<FeedListItem>.addEmptyState(
        rawEvents: List<FeedListItem>,
        query: FeedQuery,
        account: Account
    ): List<FeedListItem> {
        // Requires the initial sync to be Complete. Before that, an empty query shows the Loading
        // item instead.
        val canShowEmptyState = rawEvents.isEmpty() && initialSyncState == InitialSyncState.Complete

        // The size is checked after the earlier decorators ran, so any carousel or scheduled-posts
        // header makes this false.
        val containsOnlyShareBox = size == 1 && first() is FeedListItem.ShareBox

        // Example: no raw events, sync Complete and list [ScheduledPosts, ShareBox]. The size is
        // 2, so the whole list is replaced by a single Empty item.
        return when {
            // Append an empty item onto our existing list if it only holds a share box
            canShowEmptyState && containsOnlyShareBox -> this + listOf(
                FeedListItem.Empty(
                    query.postType,
                    account
                )
            )

            // Just return the empty state if no rawEvents returned
            canShowEmptyState -> listOf(FeedListItem.Empty(query.postType, account))

            else -> this
        }
    }


    /**
     * Changes card bodies in place by appending sections. The list from map is discarded and the
     * call is made only for its side effects. Running it again on the same card body would append
     * the comment sections a second time.
     */
    private fun List<FeedListItem>.attachCommentCards(
        account: Account,
        isScheduled: Boolean
    ) {
        // return@map leaves only the current entry, so the loop carries on with the rest of the
        // list.
        this.map { entry ->
            if (entry !is FeedListItem.FeedEvent) return@map

            val feedEvent = entry.event ?: return@map

            // An entry that already has its extras is skipped; later entries are still processed.
            if (feedEvent.extrasAdded) return@map

            with(feedEvent) {
                // Runs before the card body is read, so the comment and loading checks see the
                // augmented card.
                augmentCard(isScheduled)

                feedEvent.cardBody?.let { cardBody ->

                    startLoadingDelay(cardBody)

                    // Let's check if we have the comments to show
                    if (latestComments != null && !isScheduled) {

                        // Without a commentsId no comment sections are added, although augmentCard
                        // and the loading timer have already run for this card.
                        val feedEventId = feedEvent.commentsId ?: return@let

                        // The title section comes first and appears only when there are more
                        // comments than latestComments holds.
                        if (feedEvent.latestCommentsHasMore) {
                            cardBody.sections?.add(
                                CardSection.CommentTitle(
                                    event = feedEvent,
                                    commentsId = feedEventId
                                )
                            )
                        }

                        // Appended in reverse of latestComments, so a list [c3, c2, c1] becomes
                        // sections c1, c2, c3.
                        latestComments?.reversed()?.forEach {
                            cardBody.sections?.add(
                                CardSection.Comment(
                                    event = feedEvent,
                                    commentsId = feedEventId,
                                    conversationItem = FeedCommentListItem.Comment.from(
                                        conversationItem = it,
                                        model = feedEvent
                                    )
                                )
                            )
                        }

                        // Add the reply area if the user can view comments
                        if (canViewComments()) {
                            // The reply area comes last. isRestricted is true when the event lacks
                            // CanSendFeedComments.
                            cardBody.sections?.add(
                                CardSection.CommentReplyArea(
                                    event = feedEvent,
                                    commentsId = feedEventId,
                                    account = account,
                                    isRestricted = feedEvent.hasPermission(Permission.CanSendFeedComments.INSTANCE)
                                        .not(),
                                    commentsClosed = feedEvent.commentsClosed
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * combineLatest emits nothing until all six sources have emitted at least once. After that it
     * emits on every change from any source, each time with the latest value of the others.
     */
    private fun createFeedFlowable(query: FeedQuery): Flowable<FeedListUiModel> {
        return Flowables.combineLatest(
            dataManager.getFeedEventModels(query),
            dataManager.account,
            dataManager.observeOrganisation(),
            dataManager.hasScheduledPosts(query),
            dataManager.hasCurrentlyFeaturedPosts(),
            dataManager.hasTrendingPosts(query)
        ) { feedEvents, account, organisation, hasScheduledPosts, hasCurrentlyFeaturedPosts, hasTrendingPosts ->
            AppLog.debug("Got feed events: $query")

            // Featured queries render as FeaturedPost only with the featured carousel on; otherwise
            // they render as plain FeedEvent items.
            val items = feedEvents.map { item ->
                if (dataManager.isFeaturedCarouselActive && query.postType.isFeatured) FeedListItem.FeaturedPost(
                    event = item,
                    size = FeedListItem.FeaturedPost.FeaturedPostSize.Standard
                )
                else FeedListItem.FeedEvent(item)
            }

            // The featured flag is kept only for the ALL post type.
            val hasFeaturedPostsInAll = hasCurrentlyFeaturedPosts && query.postType.isAll

            // Positional arguments: the fourth to sixth must stay in the order that
            // applyFetchFeedEvents destructures.
            FeedListUiModel(
                items,
                account,
                organisation,
                hasScheduledPosts,
                hasFeaturedPostsInAll,
                hasTrendingPosts
            )
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Pushes true on every sync result, success or failure, before any error is shown.
     */
    private fun syncResultConsumer(): Consumer<UiModel<Any>> {
        return Consumer { item ->
            syncTrigger.onNext(true)

            item.error?.let {
                view?.showError(it)
            }
        }
    }
}
