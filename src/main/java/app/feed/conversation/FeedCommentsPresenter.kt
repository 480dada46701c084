/*
 * Builds and shows the comment screen for one feed event's conversation. The feed event card, the
 * stored comments and the stored pagination records are merged into one flat list of UI items, and
 * that list is pushed to the view. Three inputs drive it. feedEventSubscribe loads the parent
 * event. messageSubscribe runs syncs and re-reads comments through dataManager.
 * feedEventSubscribeQuote resolves quoted items. Both list streams end in buildFeedEventState,
 * which reads and writes shared fields such as feedEvent, commentsPage, relevancy,
 * initialSyncState and commentsDirty. attachView must come before the subscribe calls, and
 * detachView disposes every stream and resets the per-view flags.
 */
package app.feed.conversation

import app.pagination.Pagination
import app.ui.state.UiModel
import feed.comments.CommentsWithPagination
import feed.comments.FeedEventCommentPagination
import feed.comments.FeedEventDetailUiModel
import app.feed.comments.FeedEventUiEvent
import app.feed.comments.QuoteUiEvent
import app.sync.SyncManager as DataManager
import app.util.FlowableGate
import app.util.TextUtilsKt
import app.translation.TranslatablePresenter
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.ui.MessageUiEvent
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.base.BasePresenter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Attaching the same id again keeps the cached comment list and shows it at once. A new id drops
 * the cached event, comments and relevancy.
 */
class FeedCommentsPresenter(private val dataManager: DataManager) : BasePresenter<FeedCommentsView>(),
    TranslatablePresenter<FeedCommentsView> {

    /**
     * detachView calls clear rather than dispose, so this CompositeDisposable can still take new
     * disposables after a reattach.
     */
    private var disposables = CompositeDisposable()

    override fun getDataManager(): DataManager = dataManager

    override fun getDisposables(): CompositeDisposable = disposables

    /**
     * Each sync pushes false here as it starts, and the messageSubscribe subscriber pushes true
     * when a sync result arrives. This processor is what FlowableGate is given in
     * messageSubscribe.
     */
    private var syncProcessor = PublishProcessor.create<Boolean>()

    // Re-requests the comments when the feed event reports them as dirty.
    private var messageEvents = PublishRelay.create<MessageUiEvent>()

    // Feed event updates, merged into the feed event streams.
    private val feedEvents = PublishRelay.create<FeedEventModel>()

    // Sync events get published once the initial comments sync has completed.
    private var syncEvents = PublishRelay.create<MessageUiEvent>()

    // Defines the current synced state for the parent feed event.
    var initialSyncState = InitialSyncState.NotStarted

    /**
     * The last comments page passed to buildFeedComments. The feed event stream rebuilds from it,
     * so a feed event update keeps the comments already shown.
     */
    private var commentsPage = CommentsWithPagination()
    /**
     * Id of the last attached view. attachView compares it to decide between resetting the cache
     * and replaying it.
     */
    private var viewId: String? = null

    /**
     * Each handle is disposed in detachView.
     */
    private var messagesSubscription: Disposable? = null
    private var messagesSyncSubscription: Disposable? = null
    private var feedEventSubscription: Disposable? = null
    private var commentsSubscription: Disposable? = null
    private var quoteSubscription: Disposable? = null
    private var itemSubscription: Disposable? = null
    private var conversationUpdatesSubscription: Disposable? = null

    /**
     * Set by messageSubscribe. The message transformer and the filter in
     * subscribeConversationUpdates read it when they run, so messageSubscribe has to run before
     * they receive items. detachView checks isInitialized before using it.
     */
    lateinit var conversationId: String

    /**
     * Last feed event seen. buildFeedComments reuses a copy of it when the message stream rebuilds
     * the list without an event.
     */
    private var feedEvent: FeedEventModel? = null

    private var augmentCards = false

    private var conversationSynced = false

    /**
     * Id of the comment to highlight in the tree. A parent or child whose id matches gets
     * shouldHighlightComment set.
     */
    private var focusedCommentId: String? = null

    /**
     * Copied from the latest feed event on every build. A before-sync passes it on as part of the
     * refresh flag.
     */
    private var commentsDirty = false

    /**
     * Filter used for syncs and for the pagination keys. syncMessages replaces it when an event
     * carries a different value.
     */
    var relevancy = CommentRelevancy.default()
        private set

    /**
     * Last non-empty list shown by feedConsumer. attachView replays it when the same id is
     * attached again.
     */
    private var comments = listOf<FeedCommentListItem>()

    /**
     * onErrorReturn sits inside flatMap, so a failed lookup emits a failure and the quote stream
     * keeps running. Only the first item of each conversation item is taken.
     */
    private fun getFeedEventQuoteTransformer() = FlowableTransformer<QuoteUiEvent, UiModel<ConversationItem>> {
        // Because this is flatMap, several quote lookups can run at once, and their results may
        // reach the view out of order.
        it.flatMap {
            dataManager.getConversationItem(it.id).take(1)
                    .map {
                        UiModel.success(it)
                    }.onErrorReturn {
                        UiModel.failure(it)
                    }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a fresh pagination state on every call, with before pages first and then after pages.
     * Nothing carries over from an earlier build.
     */
    private fun buildCommentsState(pagesBefore: List<Pagination>?,
                                   pagesAfter: List<Pagination>?): FeedEventCommentPagination {
        val state = FeedEventCommentPagination()
        populateBeforeList(pagesBefore, state)
        populateAfterList(pagesAfter, state)
        return state
    }

    private fun populateBeforeList(pagesBefore: List<Pagination>?,
                                   state: FeedEventCommentPagination) {

        // A page whose pageId starts with a message id (its idRoot) holds replies to that comment,
        // so it is stored per parent. Any other page is a top-level page, and the last one
        // in the list decides hasMoreBeforeDate; a page without more clears it to null.
        pagesBefore?.forEach { pagination ->
            TextUtilsKt.isMessageId(pagination.pageId).takeIf { it }?.let {
                // A page with a message id but a null idRoot is not stored per parent. It falls
                // through and is treated as a top-level page.
                pagination.idRoot?.let {
                    state.hasMoreBeforeMessage[it] = pagination
                    return@forEach
                }
            }
            state.hasMoreBeforeDate = if (pagination.hasMore) pagination.pageToken else null
        }
    }

    private fun populateAfterList(pagesAfter: List<Pagination>?,
                                  state: FeedEventCommentPagination) {

        // Same rules as populateBeforeList, filling hasMoreAfterMessage and hasMoreAfterDate
        // instead.
        pagesAfter?.forEach { pagination ->
            TextUtilsKt.isMessageId(pagination.pageId).takeIf { it }?.let {
                pagination.idRoot?.let {
                    state.hasMoreAfterMessage[it] = pagination
                    return@forEach
                }
            }
            // The last top-level page in the list wins. For example, with pages [hasMore, token
            // 100] then [no more], the result is null.
            state.hasMoreAfterDate = if (pagination.hasMore) pagination.pageToken else null
        }
    }

    /**
     * The message stream calls buildFeedEventState with a null event, so each comments rebuild
     * clears this flag.
     */
    private fun updateCommentsDirty(model: FeedEventModel?) {
        if (model?.commentsDirty == true) {
            commentsDirty = true
            // The event goes into the comments-reading stream in messageSubscribe, not into the
            // sync stream, so it triggers a re-read of the stored comments.
            messageEvents.accept(MessageUiEvent.firstEvent())
        } else {
            commentsDirty = false
        }
    }

    /**
     * The list passed in already holds any load-more buttons, so "empty" here means no comments
     * and no buttons. A deleted, unreported event gives a Filler. An empty relevant-only list
     * after the initial sync gives an Empty item. Otherwise the list comes back unchanged.
     */
    private fun addPlaceholderIfEmpty(comments: List<FeedCommentListItem>,
                                      feedEventModel: FeedCommentListItem.FeedEvent?): List<FeedCommentListItem> {

        if (comments.isEmpty() && feedEventModel?.event?.isDeleted == true && feedEventModel.event.reportId == null) {
            return listOf(
                FeedCommentListItem.Filler()
            )
        }

        if (comments.isEmpty() && relevancy.isRelevantOnly && initialSyncState == InitialSyncState.Complete) {
            return listOf(FeedCommentListItem.Empty(relevancy = relevancy))
        }

        return comments
    }

    private fun syncMessages(event: MessageUiEvent): Flowable<List<UnknownLinks>> {
        // True only when the event names a relevancy that differs from the current one. A null
        // relevancy keeps the current value.
        val updatedRelevancy = event.relevancy != null && event.relevancy != relevancy

        relevancy = event.relevancy ?: relevancy

        syncProcessor.onNext(false)

        // This must run before the sync starts, so that the map below can see InProgress on the
        // first result.
        markInitialSyncInProgress(event, updatedRelevancy)

        val commentId = event.messageId
        return when {
            // A related event without a messageId matches none of the branches and ends in the
            // no-sync case.
            event.direction == DIRECTION_RELATED && commentId != null -> {
                Timber.d("MESSAGES: Syncing messages related: %s conversationId: %s", event.messageId, conversationId)
                dataManager.syncRelatedMessages(conversationId, commentId)
                        .toFlowable(BackpressureStrategy.LATEST)
            }
            event.direction == DIRECTION_BEFORE -> {
                Timber.d("MESSAGES: Syncing messages before: %s conversationId: %s", event.pageDate, conversationId)
                // The refresh flag is set when the feed event marked its comments dirty or when
                // the relevancy just changed. Only the first result is kept.
                dataManager.syncMessagesBefore(conversationId, event.pageDate, event.messageId, commentsDirty || updatedRelevancy,
                        relevancy, 5).take(1)
                        .doOnNext {
                            dataManager.syncLatestMessage(conversationId)
                        }
                        .toFlowable(BackpressureStrategy.LATEST)
            }
            event.direction == DIRECTION_AFTER -> {
                Timber.d("MESSAGES: Syncing messages after: %s conversationId: %s", event.pageDate, conversationId)
                // Unlike the before-sync, the after-sync does not pass commentsDirty or
                // updatedRelevancy.
                dataManager.syncMessagesAfter(conversationId, event.pageDate, event.messageId, relevancy, 5, true)
                        .take(1)
                        .doOnNext {
                            dataManager.syncLatestMessage(conversationId)
                        }
                        .toFlowable(BackpressureStrategy.LATEST)
            }
            else -> {
                Timber.d("MESSAGES: No message sync needed")
                // Emits one empty list so the map below still runs. This lets even a no-op event
                // complete an initial sync that is in progress.
                Flowable.just(emptyList())
            }
        }
                .map {
                    // On the first result after an InProgress mark, the state flips to Complete
                    // and the event is re-published on syncEvents. messageSubscribe merges
                    // syncEvents, so the comments are re-read and the title and Empty placeholder
                    // see Complete.
                    if (initialSyncState == InitialSyncState.InProgress) {
                        initialSyncState = InitialSyncState.Complete
                        syncEvents.accept(event)
                    }
                    it
                }
    }

    /**
     * Runs after the placeholder step, so a Filler or Empty list also gets a title. Only a fully
     * empty list stays without one.
     */
    private fun prependTitle(comments: List<FeedCommentListItem>): List<FeedCommentListItem> {
        if (comments.isEmpty()) {
            return comments
        }

        return listOf(FeedCommentListItem.Title(relevancy = relevancy,
                syncState = initialSyncState)) + comments
    }

    /**
     * Only the top-level date tokens become buttons here. For example, with hasMoreBeforeDate set
     * and hasMoreAfterDate null, the result is [before button, comments...].
     */
    private fun addLoadMoreButtons(comments: List<FeedCommentListItem>,
                                   listState: FeedEventCommentPagination): List<FeedCommentListItem> {

        val result = ArrayList<FeedCommentListItem>()
        listState.hasMoreBeforeDate?.let {
            result.add(FeedCommentListItem.LoadMoreButton.Comments(before = true, createdAt = DateTimeConverter.fromTimestamp(it)))
        }

        result.addAll(comments)

        listState.hasMoreAfterDate?.let {
            result.add(FeedCommentListItem.LoadMoreButton.Comments(before = false, createdAt = DateTimeConverter.fromTimestamp(it)))
        }

        return result
    }

    /**
     * For each parent, the output order is: the parent, an optional earlier-replies button, its
     * children in input order, then an optional later-replies button. A child whose parent is not
     * among the top-level comments is left out.
     */
    private fun buildCommentTree(comments: List<FeedCommentListItem.Comment>,
                                 commentsListState: FeedEventCommentPagination): List<FeedCommentListItem> {

        val result = mutableListOf<FeedCommentListItem>()

        val parentComments = comments.filter { it.parentMessageId == null }
        val childrenComments = comments.filter { it.parentMessageId != null }
        val childrenMap = mutableMapOf<String?, MutableList<FeedCommentListItem.Comment>>()

        childrenComments.forEach { child ->
            childrenMap.getOrPut(child.parentMessageId) { mutableListOf() }.add(child)
        }

        parentComments.forEach { parent ->
            commentsListState.hasMoreBeforeMessage[parent.id].let { pageBefore ->
                commentsListState.hasMoreAfterMessage[parent.id].let { pageAfter ->
                    result.add(parent.copy(shouldHighlightComment = focusedCommentId == parent.id))
                    pageBefore?.takeIf { it.hasMore }?.let {
                        result.add(FeedCommentListItem.LoadMoreButton
                                .Replies(before = true, createdAt = DateTimeConverter.fromTimestamp(it.pageToken), parentMessageId = parent.id))
                    }
                    childrenMap[parent.id]?.forEachIndexed { index, child ->
                        // Set while more replies follow, either in this list or in a further page.
                        val hasNext = index < (childrenMap[parent.id]?.size ?: 0) - 1
                        // For example, with three children and no later page, the flags are true,
                        // true, false. If the later page has more, all three are true. The
                        // right-hand test equals pageAfter?.hasMore == true.
                        result.add(child.copy(shouldDrawNextRelationLine = hasNext || (pageAfter?.hasMore != null && pageAfter.hasMore),
                                shouldHighlightComment = child.id == focusedCommentId))
                    }
                    pageAfter?.takeIf { it.hasMore }?.let {
                        result.add(FeedCommentListItem.LoadMoreButton.Replies(before = false, createdAt = DateTimeConverter.fromTimestamp(it.pageToken), parentMessageId = parent.id))
                    }
                }
            }
        }

        return result
    }

    /**
     * Side effect: stores commentsPage and feedEvent for later builds. The event card comes from
     * the given event first, then from a copy of the cached one, or is left out.
     */
    private fun buildFeedComments(feedEventModel: FeedEventModel?,
                                  commentsPage: CommentsWithPagination?): List<FeedCommentListItem> {
        this.commentsPage = commentsPage ?: CommentsWithPagination()
        val comments = commentsPage?.comments ?: emptyList()
        val listState = commentsPage?.let { buildCommentsState(it.beforePages, it.afterPages) } ?: FeedEventCommentPagination()
        val eventUi = when {
            feedEventModel != null -> {
                val item = FeedCommentListItem.FeedEvent(feedEventModel)
                feedEventModel.augmentCard(augmentCards)
                feedEvent = feedEventModel
                item
            }
            feedEvent != null -> {
                // The cached event is copied, so the new list item wraps a different object from
                // the one in the last list.
                val updatedFeed = feedEvent?.copy()
                val item = if (updatedFeed != null) {
                    FeedCommentListItem.FeedEvent(updatedFeed).also {
                        updatedFeed.augmentCard(augmentCards)
                    }
                } else {
                    null
                }
                feedEvent = updatedFeed
                item
            }
            else -> null
        }


        // The check uses the cached event. If there is no card at all, the code goes on and builds
        // the comment list even without a commentsId.
        if (feedEvent?.commentsId == null && eventUi != null) {
            // This only has the parent object, return here
            return listOf(eventUi)
        }

        // Order matters. Load-more buttons go around the tree before the empty check, and the
        // title goes on last, above everything except the event card.
        val commentList =
                buildCommentTree(FeedCommentListItem.Comment.from(comments, feedEvent).filterNotNull(),
                        listState)
                        .let {
                            addLoadMoreButtons(it, listState)
                        }
                        .let {
                            addPlaceholderIfEmpty(it, eventUi)
                        }
                        .let {
                            prependTitle(it)
                        }

        return eventUi?.let {
            listOf(it) + commentList
        } ?: commentList
    }

    /**
     * Synchronized because the feed stream and the message stream both call this on computation
     * threads, and both change commentsPage, feedEvent and commentsDirty.
     */
    @Synchronized
    fun buildFeedEventState(event: FeedEventModel? = null,
                            commentsWithPagination: CommentsWithPagination? = null,
                            scrollToMessageId: String? = null): UiModel<FeedEventDetailUiModel> {
        updateCommentsDirty(event)
        // The scroll target is returned only when that message is in this page. Otherwise it is
        // null.
        val comment = commentsWithPagination?.comments?.find {
            it.id == scrollToMessageId
        }
        return UiModel.success(FeedEventDetailUiModel(buildFeedComments(event, commentsWithPagination),
                comment?.let { scrollToMessageId }))
    }

    /**
     * Calls super.attachView first, so this.view is set before the same-id branch shows the cached
     * comments.
     */
    fun attachView(
        view: FeedCommentsView?,
        id: String,
        augmentFeedCards: Boolean,
        focusedCommentId: String?
    ) {
        super.attachView(view)
        if (viewId != id) {
            commentsPage = CommentsWithPagination()
            comments = listOf()
            feedEvent = null
            relevancy = CommentRelevancy.default()
        } else {
            this.view.showComments(comments)
        }

        viewId = id

        augmentCards = augmentFeedCards

        this.focusedCommentId = focusedCommentId
    }

    override fun detachView() {
        messagesSubscription?.dispose()
        messagesSyncSubscription?.dispose()
        feedEventSubscription?.dispose()
        commentsSubscription?.dispose()
        quoteSubscription?.dispose()
        itemSubscription?.dispose()
        conversationUpdatesSubscription?.dispose()
        disposables.clear()

        // Reset so a later attach does not start with a dirty flag left from this view.
        commentsDirty = false

        if (conversationSynced && ::conversationId.isInitialized) {
            dataManager.clearMessagesCache(conversationId)
            conversationSynced = false
        }

        if ((relevancy.isRelevantOnly || focusedCommentId != null) && ::conversationId.isInitialized) {
            dataManager.postComment(conversationId, relevancy, null)
        }

        focusedCommentId = null

        super.detachView()
    }

    /**
     * With no attached view, the quote events are not subscribed at all.
     */
    fun feedEventSubscribeQuote(events: Flowable<QuoteUiEvent>) {
        if (view != null) {
            quoteSubscription = transformQuoteEvents(events)
                    .subscribe(quoteConsumer())
        }
    }

    /**
     * A successful but empty list is ignored, so the view keeps what it showed before. Only a
     * non-empty success updates the cached comments.
     */
    private fun feedConsumer() : Consumer<UiModel<FeedEventDetailUiModel>> {
        return Consumer<UiModel<FeedEventDetailUiModel>> { feedEventUiModel ->
            if (feedEventUiModel.success && feedEventUiModel.items?.items?.isNotEmpty() == true) {
                view?.showComments(feedEventUiModel.items!!.items, feedEventUiModel.items!!.scrollToId)
                feedEvent?.let {
                    view?.showMessage(it.commentsId)
                }
                comments = feedEventUiModel.items!!.items
            } else if (feedEventUiModel.inProgress) {
                view?.showComments(listOf(FeedCommentListItem.Loading()))
            } else if (feedEventUiModel.error != null) {
                view?.showError(feedEventUiModel.error)
            }
        }
    }

    private fun quoteConsumer(): Consumer<UiModel<ConversationItem>> {
        return Consumer<UiModel<ConversationItem>> { quoteUiModel ->
            (if (quoteUiModel.success) quoteUiModel.items else null)?.let {
                view?.showQuote(it)
            }
            quoteUiModel.error?.let {
                view?.showQuoteError(it)
            }
        }
    }

    /**
     * Re-publishes the cached event for inner streams already listening on feedEvents. A
     * PublishRelay keeps nothing for subscribers that join later.
     */
    fun feedEventSubscribe(events: Flowable<FeedEventUiEvent>) {
        if (view != null) {
            commentsSubscription = transformFeedEvents(events)
                    .subscribe(feedConsumer())

            feedEvent?.let {
                feedEvents.accept(it)
            }
        }
    }

    fun messageSubscribe(conversationId: String,
                         events: Flowable<MessageUiEvent>) {
        if (!isReady) {
            return
        }
        // Must be set before either stream is built, because the sync calls and the comment reads
        // use it.
        this.conversationId = conversationId

        // Each incoming event starts a sync through flatMap, and the results pass through the gate
        // driven by syncProcessor.
        messagesSyncSubscription = events
                .flatMap { syncMessages(it) }
                .compose(FlowableGate.INSTANCE.gate(syncProcessor, true, Flowable.bufferSize()))
                .subscribe(Consumer<List<UnknownLinks>> {
                    // Marks the sync as finished on syncProcessor.
                    syncProcessor.onNext(true)
                    Timber.i("Synced messages")
                }, Consumer<Throwable> { throwable: Throwable ->
                    initialSyncState = InitialSyncState.Complete
                    view?.showEmpty()
                    Timber.e(throwable, "Error syncing messages")
                }, Action { syncCompleted() })


        // Only the first incoming event reaches the comment reader directly. After that, reads are
        // triggered by syncEvents when an initial sync completes and by messageEvents when the
        // feed event reports dirty comments.
        val eventsFlowable =
                events
                        .take(1)
                        .mergeWith(syncEvents.toFlowable(BackpressureStrategy.BUFFER))
                        .mergeWith(messageEvents.toFlowable(BackpressureStrategy.BUFFER))

        messagesSubscription = transformMessages(eventsFlowable)
                .subscribe(feedConsumer())
    }

    private fun syncCompleted() {
        Timber.i("Sync messages stream completed.")
    }

    private fun transformFeedEvents(events: Flowable<FeedEventUiEvent>): Flowable<UiModel<FeedEventDetailUiModel>> {
        return events.compose(getFeedEventTransformer())
    }

    private fun transformQuoteEvents(events: Flowable<QuoteUiEvent>): Flowable<UiModel<ConversationItem>> {
        return events.compose(getFeedEventQuoteTransformer())
    }

    private fun transformMessages(events: Flowable<MessageUiEvent>): Flowable<UiModel<FeedEventDetailUiModel>> {
        return events.compose(messagesTransformer())
    }

    /**
     * switchMap drops the read for the previous event when a new one arrives. combineLatest waits
     * until all three sources have emitted. The pagination keys use the relevancy current when the
     * event arrives.
     */
    private fun messagesTransformer() = FlowableTransformer<MessageUiEvent, UiModel<FeedEventDetailUiModel>> {
        it.switchMap { messageUiEvent ->
            Flowables.combineLatest(
                    dataManager.getAllComments(conversationId),
                    dataManager.getAllPaginations(Pagination.paginationKey(conversationId, DIRECTION_BEFORE, relevancy)),
                    dataManager.getAllPaginations(Pagination.paginationKey(conversationId, DIRECTION_AFTER, relevancy))
            ) { comments, commentsBefore, commentsAfter ->
                CommentsWithPagination(comments, commentsBefore, commentsAfter)
            }.observeOn(Schedulers.computation())
                    .map { comments ->
                        buildFeedEventState(commentsWithPagination = comments, scrollToMessageId = messageUiEvent.messageId)
                    }
                    .onErrorReturn {
                        // Inside switchMap, a failure becomes one failure item for this event, and
                        // the outer stream keeps running.
                        UiModel.failure(it)
                    }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The event type picks which feed event source to read. Cached updates from feedEvents are
     * merged in. The 100 ms debounce collapses bursts into one build, and Loading is emitted
     * first. This uses flatMap, so an earlier event's stream keeps running after a new one
     * arrives.
     */
    private fun getFeedEventTransformer() = FlowableTransformer<FeedEventUiEvent, UiModel<FeedEventDetailUiModel>> {
        it.flatMap { uiEvent ->
            when (uiEvent) {
                is FeedEventUiEvent.FeedEvent -> dataManager.getFeedEvent(uiEvent.id)
                is FeedEventUiEvent.Comment -> dataManager.getReportedFeedEvent(uiEvent.id)
                is FeedEventUiEvent.Sync -> dataManager.getStoryLatestEvent(uiEvent.id)
            }.mergeWith(feedEvents.toFlowable(BackpressureStrategy.BUFFER))
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.computation())
                    .map {
                        // Reuses commentsPage from the last build, so comment items survive a feed
                        // event update.
                        buildFeedEventState(it, commentsPage)
                    }
                    .startWith(UiModel.loading())
                    .onErrorReturn {
                        UiModel.failure(it)
                    }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sets InProgress when no sync has started, when the event has no page date, or when the
     * relevancy just changed. For example, paging with a date after completion keeps Complete, so
     * the title does not fall back to an in-progress state.
     */
    private fun markInitialSyncInProgress(event: MessageUiEvent, updatedRelevancy: Boolean) {
        initialSyncState = if (initialSyncState == InitialSyncState.NotStarted ||
                event.pageDate == null ||
                updatedRelevancy) {
            InitialSyncState.InProgress
        } else initialSyncState
    }

    /**
     * Disposes the previous subscription first, so only one is active at a time.
     */
    fun subscribeConversationUpdates() {
        conversationUpdatesSubscription?.dispose()
        conversationUpdatesSubscription = dataManager.observeNewMessages()
                .filter { it.conversationId == conversationId }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The new-comments indicator is shown only for top-level messages not sent by
                    // the user, and never in relevant-only mode.
                    if (!it.isUser && !it.hasParent
                            && !relevancy.isRelevantOnly) {
                        view?.showNewComments(true)
                    }
                }
    }

    /**
     * These values are compared with MessageUiEvent.direction in syncMessages and used for the
     * pagination keys in messagesTransformer.
     */
    companion object {
        private const val DIRECTION_BEFORE = 836
        private const val DIRECTION_AFTER = 837
        private const val DIRECTION_RELATED = 839
    }
}
