/*
 * Builds the scheduled-posts list for the view and keeps it current. The list is a day-by-day
 * schedule grouped by month, made from the account, the aliases, the stored feed event models and
 * a day count. Sync events run a feed sync together with an alias sync. The first sync to finish
 * pushes a fetch event into the same pipeline as the view's fetch events. Sync events pass through
 * a gate driven by syncCompleteProcessor, and fetch results pass through a gate driven by
 * refreshProcessor. syncState, dayRelay and the relays are shared by both pipelines. The subscribe
 * methods do nothing until isReady is true, and detachView disposes their subscriptions.
 */
package app.feed5

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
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
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function4
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.sync.SyncManager as DataManager
import app.ui.state.UiModel
import feed.state.FeedItems
import feed.state.ScheduledPostsListItem
import feed.state.ScheduledPostsFetchEvent
import feed.state.ScheduledPostsSyncEvent
import java.util.concurrent.TimeUnit

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
/**
 * Presenter for the scheduled posts feed screen.
 *
 * Once the initial sync completes, a relay re-triggers the feed fetch for the synced query.
 */
class FeedPresenter(
    @get:JvmName("dataManagerValue") val dataManager: DataManager,
) : BasePresenter<ScheduleResultView>(), RefreshPresenter<ScheduleResultView, ScheduledPostsSyncEvent> {

    /**
     * The property getter is renamed to dataManagerValue through JvmName, so it does not clash on
     * the JVM with this interface getter.
     */
    override fun getDataManager(): DataManager = dataManager

    /**
     * Hands this presenter to the interface's default implementation through DefaultImpls.
     */
    override fun bindEvents(events: Flowable<RefreshEvent<ScheduledPostsSyncEvent>>) = RefreshPresenter.DefaultImpls.bindEvents(this, events)

    /**
     * Replaced on each subscribeSyncEvents call and disposed in detachView.
     */
    private var syncDisposable: Disposable? = null
    private var eventsDisposable: Disposable? = null
    /**
     * Set through setDisposable and disposed in detachView.
     */
    private var disposable: Disposable? = null
    /**
     * The pending two-second timer. Scheduling a new timer disposes the previous one, so only the
     * latest timer can fire.
     */
    private var delayDisposable: Disposable? = null
    /**
     * True from the moment a loading delay is scheduled until clearPendingDelay runs after the
     * next shown result.
     */
    private var loadingDelayPending = false
    /**
     * The gate signal for fetch results. The timer in scheduleLoadingDelay sends true, and
     * clearPendingDelay sends false.
     */
    private var refreshProcessor: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()
    /**
     * The gate signal for sync events. syncEventsFlow sends false when a sync starts, and
     * handleSyncResult sends true when its result arrives.
     */
    private var syncCompleteProcessor: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()
    /**
     * Internal fetch events, merged with the view's fetch events in subscribeFetchEvents.
     */
    private var eventRelay: PublishRelay<ScheduledPostsFetchEvent> = PublishRelay.create<ScheduledPostsFetchEvent>()
    /**
     * Moves from NotStarted to InProgress when a sync starts, then to Complete on that sync's
     * first result. detachView sets it back to NotStarted.
     */
    private var syncState = InitialSyncState.NotStarted
    /**
     * Days past today to show. It starts at 30, and as a BehaviorRelay it replays its current
     * value to every new subscriber.
     */
    private var dayRelay: BehaviorRelay<Int> = BehaviorRelay.create<Int>().apply { accept(30) }

    /**
     * Sends false only if a delay was scheduled, then clears the flag, so later results do not
     * send it again.
     */
    private fun clearPendingDelay() {
        if (loadingDelayPending) {
            refreshProcessor.onNext(false)
            loadingDelayPending = false
        }
    }

    /**
     * Subscribe to sync events; the day window is reset to its initial size.
     *
     * When the initial sync completes, the feed is fetched again through [eventRelay].
     */
    fun subscribeSyncEvents(events: Flowable<ScheduledPostsSyncEvent>) {
        if (!isReady) return
        syncDisposable?.dispose()
        // The existing relay is reset, so streams already built and bumpDayWindow see the same
        // window.
        dayRelay.accept(30)
        // syncCompleteProcessor is closed at the start of each sync in syncEventsFlow and reopened
        // by handleSyncResult.
        val gatedEvents = events.compose(FlowableGate.INSTANCE.gate(syncCompleteProcessor, true, Flowable.bufferSize()))
        syncDisposable = syncEventsWithTransform(gatedEvents).subscribe(syncResultConsumer())
    }

    /**
     * Checks the unmodified list. For example, with [AliasPicker] and syncState Complete, the
     * result is [AliasPicker, Empty]. In every other case headerItems is returned untouched.
     */
    private fun addEndMarkerIfComplete(headerItems: List<ScheduledPostsListItem>, preModifiedEvents: List<ScheduledPostsListItem>, feedQuery: FeedQuery): List<ScheduledPostsListItem> =
        when {
            preModifiedEvents.size == 1 && preModifiedEvents[0] is ScheduledPostsListItem.AliasPicker && syncState == InitialSyncState.Complete ->
                preModifiedEvents + listOf(ScheduledPostsListItem.Empty(feedQuery.postType, null, 102121L))
            else -> headerItems
        }

    /**
     * Adds the shared Placeholder only when the unmodified list is empty and the initial sync is
     * still running.
     */
    private fun addLoadingItemIfInProgress(headerItems: List<ScheduledPostsListItem>, preModifiedEvents: List<ScheduledPostsListItem>): List<ScheduledPostsListItem> =
        when {
            preModifiedEvents.isEmpty() && syncState == InitialSyncState.InProgress ->
                headerItems + ScheduledPostsListItem.Placeholder.instance
            else -> headerItems
        }

    /**
     * Replaces a trailing loading event for [feedQuery] with a [ScheduledPostsListItem.Loader].
     */
    private fun removeTrailingEndItem(items: List<ScheduledPostsListItem>, feedQuery: FeedQuery): List<ScheduledPostsListItem> {
        val lastItem = items.last()
        return when {
            // Compares the last event's id with the loading-more id the FeedEvent factory builds
            // for this query with false. For example, [A, B, loadingMore] becomes [A, B, Loader].
            lastItem is ScheduledPostsListItem.FeedEvent && lastItem.event.eventId == FeedEvent.FACTORY.loadingMoreId(false, feedQuery) ->
                items.subList(0, items.size - 1) + ScheduledPostsListItem.Loader.instance
            else -> items
        }
    }

    /**
     * If the card kit contains a [Loading][CardSection.Loading] section, mark a delay as pending
     * and reopen the feed gate after 2 seconds.
     */
    private fun scheduleLoadingDelay(cardKit: CardKit?) {
        // A null card kit or null sections count as having no Loading section.
        if (cardKit?.sections?.any { it is CardSection.Loading } == true) {
            // This can run from the feed-combining function, which is subscribed on the io
            // scheduler. Posting to the main thread moves the writes to loadingDelayPending and
            // delayDisposable there.
            AndroidSchedulers.mainThread().scheduleDirect {
                delayDisposable?.dispose()
                loadingDelayPending = true
                // The timer emits once after two seconds. onNext and onError both send true, so
                // the gate is reopened even if the timer fails.
                val delayFlow = Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                delayDisposable = delayFlow.subscribeBy(
                    onError = {
                        Timber.d("Feed loading delay errored")
                        refreshProcessor.onNext(true)
                    },
                    onComplete = {
                        Timber.d("Feed loading delay complete")
                    },
                    onNext = {
                        Timber.d("Feed loading delay elapsed")
                        refreshProcessor.onNext(true)
                    }
                )
            }
        }
    }

    /**
     * Changes the events in place; only FeedEvent items are touched.
     */
    private fun augmentCardExtras(events: List<ScheduledPostsListItem>) {
        events.forEach {
            when (it) {
                is ScheduledPostsListItem.FeedEvent -> {
                    // Events with extrasAdded set are skipped; later events are still augmented.
                    if (it.event.extrasAdded) return@forEach
                    it.event.augmentCard(showFooter = true)
                   // Every augmented card may schedule a delay. Because each new timer disposes
                   // the last, the gate reopens two seconds after the last Loading card.
                   scheduleLoadingDelay(it.event.cardBody)
                }
            }
        }
    }

    /**
     * combineLatest recomputes the whole list whenever the account, aliases, stored models or day
     * window emit, and only once all four have emitted.
     */
    private fun createFeedStream(feedQuery: FeedQuery): Flowable<FeedItems> =
        Flowable.combineLatest(
                dataManager.getAccount(),
                dataManager.observeAliases(),
                dataManager.getFeedEventModels(feedQuery),
                dayRelay.toFlowable(BackpressureStrategy.BUFFER),
                Function4 { account: Account, aliases: List<*>?, feedEvents: List<FeedEventModel>, daysToLoad: Int ->
                    val resultList = mutableListOf<ScheduledPostsListItem>()
                    // The AliasPicker is placed first, and only while the alias list is
                    // non-empty.
                    if (aliases.isNullOrEmpty().not()) {
                        resultList.add(ScheduledPostsListItem.AliasPicker(account))
                    }
                    // Joda DateTime equality compares the instant and the chronology, including
                    // the zone. So the lookup in groupedModels only matches keys that equal these
                    // UTC start-of-day values.
                    val now = DateTime.now().withZone(DateTimeZone.UTC).withTimeAtStartOfDay()
                    var lastMonth: Int? = null
                    // Models whose sendAt gives no date are grouped under a null key, which no day
                    // looks up, so they are not listed.
                    feedEvents.groupBy { DateTimeConverter.fromTimestamp(it.deliverySchedule?.sendAt)?.withTimeAtStartOfDay() }.let { groupedModels ->
                        for (day in 0..daysToLoad) {
                            val dateTime = now.plusDays(day)
                            val month = dateTime.monthOfYear().get()
                            // A separator comes before day 0 and before every day whose month
                            // differs from the previous day's. For example, if day 2 starts a new
                            // month, separators precede day 0 and day 2.
                            if (lastMonth == null || lastMonth != month) {
                                resultList.add(ScheduledPostsListItem.MonthSeparator(dateTime))
                                lastMonth = month
                            }
                            val itemsForDay = groupedModels[dateTime]
                            if (itemsForDay != null) {
                                // Each item gets its index within its own day; map is used only to
                                // add each item to the list.
                                itemsForDay
                                        .mapIndexed { index, model -> ScheduledPostsListItem.FeedEvent(index, model) }
                                        .map { resultList.add(it) }

                                // Every day ends with a CreateNew item that holds that day's post
                                // count, or 0 when the day has none.
                                resultList.add(ScheduledPostsListItem.CreateNew(itemsForDay.size, dateTime))
                            } else {
                                resultList.add(ScheduledPostsListItem.CreateNew(0, dateTime))
                            }
                        }
                    }
                    // buildFeedItems also changes the cards and may schedule loading delays.
                    val result = buildFeedItems(resultList, feedQuery)
                    FeedItems(result)
                })
                .subscribeOn(Schedulers.io())

    /**
     * Each step takes the previous step's output, but the placeholder and end-marker checks look
     * at the unmodified list. Cards are augmented last, on the final list.
     */
    fun buildFeedItems(preModifiedEvents: List<ScheduledPostsListItem>, feedQuery: FeedQuery): List<ScheduledPostsListItem> {
        val withoutEndItem = removeTrailingEndItem(preModifiedEvents, feedQuery)
        val withLoadingEnd = addLoadingItemIfInProgress(withoutEndItem, preModifiedEvents)
        val withEndMarker = addEndMarkerIfComplete(withLoadingEnd, preModifiedEvents, feedQuery)
        augmentCardExtras(withEndMarker)
        return withEndMarker
    }

    /**
     * Resetting syncState makes the next sync after a re-attach count as an initial sync again.
     */
    override fun detachView() {
        syncDisposable?.dispose()
        eventsDisposable?.dispose()
        disposable?.dispose()
        syncState = InitialSyncState.NotStarted
        super.detachView()
    }

    /**
     * Passes the event's feedQuery, or null when the event has no model.
     */
    override fun loadForEvent(event: RefreshEvent<ScheduledPostsSyncEvent>): Flowable<SyncResponse> =
            dataManager.refreshScheduledFeed(event.model?.feedQuery)

    fun subscribeFetchEvents(events: Flowable<ScheduledPostsFetchEvent>) {
        if (!isReady) return
        eventsDisposable?.dispose()
        // Fetch events from the view and from eventRelay share one pipeline.
        val feedEvents = Flowable.merge(events, eventRelay.toFlowable(BackpressureStrategy.BUFFER))
        // combineLatest re-emits the latest fetch event each time the day window changes, so
        // bumpDayWindow rebuilds the feed. The day count is then dropped, because createFeedStream
        // reads dayRelay itself.
        val daysAndEvents = Flowable.combineLatest(
                feedEvents,
                dayRelay.toFlowable(BackpressureStrategy.LATEST),
                BiFunction { feed: ScheduledPostsFetchEvent, days: Int -> Pair(feed, days) }
        )
        val eventsWithRefresh = daysAndEvents.map { it.first }
        // Results pass through the gate driven by refreshProcessor before reaching
        // feedResultConsumer.
        eventsDisposable = fetchFeedEvents(eventsWithRefresh)
                .compose(FlowableGate.INSTANCE.gate(refreshProcessor, true, Flowable.bufferSize()))
                .subscribe(feedResultConsumer())
    }

    private fun syncEventsWithTransform(events: Flowable<ScheduledPostsSyncEvent>): Flowable<UiModel<Any>> =
            events.compose(syncFeedEventsTransformer())

    private fun fetchFeedEvents(events: Flowable<ScheduledPostsFetchEvent>): Flowable<UiModel<FeedItems>> =
            events.compose(fetchFeedEventsTransformer())

    private fun fetchFeedEventsTransformer(): FlowableTransformer<ScheduledPostsFetchEvent, UiModel<FeedItems>> =
            fetchEventsFlow(this)

    private fun syncResultConsumer(): Consumer<UiModel<Any>> =
            Consumer {
                handleSyncResult(this, it)
            }


    private fun syncFeedEventsTransformer(): FlowableTransformer<ScheduledPostsSyncEvent, UiModel<Any>> =
            syncEventsFlow(this)

    companion object {
        // switchMap cancels the feed stream of the previous query when a new fetch event arrives.
        // Errors become UiModel.error for that query, so the outer stream keeps running.
        private fun fetchEventsFlow(presenter: FeedPresenter): FlowableTransformer<ScheduledPostsFetchEvent, UiModel<FeedItems>> =
                FlowableTransformer { events: Flowable<ScheduledPostsFetchEvent> ->
                    events
                            .switchMap {
                                createFeedForQuery(presenter, it.feedQuery)
                                        .map { items -> UiModel.success(items) }
                                        .onErrorReturn { error -> UiModel.error<FeedItems>(error) }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                }

        private fun createFeedForQuery(presenter: FeedPresenter, it: FeedQuery): Flowable<FeedItems> {
            return presenter.createFeedStream(it)
        }

        // Reopens the sync gate for every result, whether it succeeded or failed, and shows any
        // error.
        private fun handleSyncResult(presenter: FeedPresenter, event: UiModel<Any>) {
            presenter.syncCompleteProcessor.onNext(true)
            event.error?.let { presenter.view?.showError(it) }
        }

        private fun syncEventsFlow(presenter: FeedPresenter): FlowableTransformer<ScheduledPostsSyncEvent, UiModel<Any>> =
                FlowableTransformer { events: Flowable<ScheduledPostsSyncEvent> ->
                    events
                            .flatMap { event ->
                                presenter.syncCompleteProcessor.onNext(false)
                                // A first-page sync always restarts the initial-sync state, even
                                // after it reached Complete.
                                if (presenter.syncState == InitialSyncState.NotStarted || event.firstPage) {
                                    presenter.syncState = InitialSyncState.InProgress
                                }
                                val fetchEvents = presenter.dataManager.syncScheduledFeed(event.firstPage, event.feedQuery)
                                // take(1) makes the alias sync emit one value, so zip yields at
                                // most one pair per sync event.
                                val aliasSync = presenter.dataManager.syncAliases().take(1)

                                Flowables.zip(fetchEvents, aliasSync)
                                        .map<UiModel<Any>> {
                                            // Only the first result of an initial sync marks it
                                            // Complete and pushes a fetch event for the same alias
                                            // and query.
                                            if (presenter.syncState == InitialSyncState.InProgress) {
                                                presenter.syncState = InitialSyncState.Complete
                                                presenter.eventRelay.accept(ScheduledPostsFetchEvent(event.currentAlias, event.feedQuery))
                                            }
                                            UiModel.empty()
                                        }
                                        .onErrorReturn { error -> UiModel.error(error) }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Stores the subscription handed over by the refresh logic, so detachView can dispose it.
     */
    override fun setDisposable(dispoable: Disposable?) {
        disposable = dispoable
    }

    override fun getDisposable(): Disposable? = disposable

    /**
     * Adds 30 days each call, for example 30 to 60. It falls back to 30 if the relay has no value,
     * and subscribeSyncEvents sets it back to 30.
     */
    fun bumpDayWindow() {
        val relay = dayRelay
        val previous = relay.value
        relay.accept(previous?.plus(30) ?: 30)
    }

    /**
     * Consumer for feed fetch results — pushes the error, or else the new feed items, to the view.
     */
    private fun feedResultConsumer(): Consumer<UiModel<FeedItems>> =
            Consumer {
                // A model with neither an error nor items changes nothing on the view.
                val error = it.error
                val items = it.items
                if (error != null) {
                    view?.showError(error)
                } else if (items != null) {
                    view?.showResult(items)
                    // Runs after the items are shown, so a pending loading delay sends false to
                    // refreshProcessor only once.
                    clearPendingDelay()
                }
            }
}
