/*
 * Shows analytics for one feed event. Fetch events become a loading state followed by a built list
 * of insight rows, which analyticsConsumer renders in the view, while sync events ask the data
 * manager to sync the event's analytics and only log the outcome. The two pipelines share
 * eventRelay and syncState: the first sync response after NotStarted sets the state to Complete
 * and pushes a fetch event through the relay, so the list reloads only if bindFetchEvents has
 * already created the relay. Both bind methods do nothing until isReady, and each disposes its
 * previous subscription before subscribing again.
 */
package feed.analytics2

import app.feed.model.FeedEventAnalytics
import app.sync.GsonProvider
import app.sync2.FeedEventAnalyticsRepository
import app.ui.state.UiModel
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import feed.analytics.events.FeedAnalyticsEvent
import feed.analytics.events.SyncEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger
import refresh.RefreshPresenter
import com.jakewharton.rxrelay2.PublishRelay

interface FeedAnalyticsPresenter<V : FeedContentView> : RefreshPresenter<V, String> {
    var fetchDisposable: Disposable?
    var syncDisposable: Disposable?
    var syncState: InitialSyncState
    /**
     * Recreated on every bindFetchEvents and null before the first one; while it is null, the
     * fetch that follows a completed sync is silently skipped by the safe call.
     */
    var eventRelay: PublishRelay<FeedAnalyticsEvent>?

    val analyticsConsumer: Consumer<UiModel<List<FeedAnalyticsListItem>>>
        get() = Consumer { state ->
            when {
                // The branches are checked in order, so success wins over inProgress and error,
                // and a model with none of them set, such as an empty one, changes nothing in the
                // view.
                state.success -> {
                    view?.showItems(state.items)
                }
                state.inProgress -> {
                    // While loading, the whole list is replaced by a single Loading row, not added
                    // to the current items.
                    view?.showItems(listOf(FeedAnalyticsListItem.Loading()))
                }
                state.error != null -> {
                    view?.showError(state.error)
                }
            }
        }

    fun bindFetchEvents(events: Flowable<FeedAnalyticsEvent>) {
        if (!isReady) {
            return
        }

        fetchDisposable?.dispose()
        // The old subscription was disposed just above, so a fetch event pushed into a relay from
        // an earlier bind never reaches the view.
        eventRelay = PublishRelay.create()

        // Events pushed through the relay are merged into the incoming fetch events
        val fetchAnalyticsEvents = events
                .mergeWith(eventRelay?.toFlowable(BackpressureStrategy.LATEST))
        fetchDisposable = composeFetch(fetchAnalyticsEvents)
                .subscribe(analyticsConsumer)
    }

    fun fetchEventModels(event: FeedAnalyticsEvent): Flowable<Pair<FeedEventAnalytics, FeedEventModel>> {
        // Each pair this stream emits is turned into a complete new list by buildAnalytics in the
        // fetch transformer.
        return FeedEventAnalyticsRepository.FeedEventRepositoryHelper.observeFeedEvent(dataManager, event.eventId)
    }

    fun buildAnalytics(model: Pair<FeedEventAnalytics, FeedEventModel>): UiModel<List<FeedAnalyticsListItem>> {
        val items = mutableListOf<FeedAnalyticsListItem>()
        // prepareCard and augmentCard run on the same object that model.second refers to, so the
        // later reads of model.second see the prepared card.
        val eventModel = model.second.apply {
            prepareCard(GsonProvider.gson)
            augmentCard(true)
        }
        items.add(FeedAnalyticsListItem.FeedEvent(eventModel))

        // Only the first Link section is used, and its row appears only when its url is non-null.
        val linkSection = eventModel.cardBody?.sections?.find { section ->
            section is CardSection.Link
        }

        items.add(FeedAnalyticsListItem.Header(R.string.insights))
        items.add(FeedAnalyticsListItem.Date(R.string.sent_on, model.second.createdAt, null))
        // A null recipientsText shows as an empty string, and a null viewPercentage below shows as
        // a 0f bar.
        items.add(FeedAnalyticsListItem.Audience(model.second.eventId, R.string.audience, model.second.recipientsText ?: ""))
        items.add(FeedAnalyticsListItem.Bar(R.string.reach, model.first.viewPercentage ?: 0f))
        items.add(FeedAnalyticsListItem.Text(R.string.impressions, model.first.viewCount.toString(), null))
        items.add(FeedAnalyticsListItem.Header(R.string.interactions))
        items.add(FeedAnalyticsListItem.Text(R.string.likes, model.first.likeCount.toString(), R.drawable.ic_thumbs))
        items.add(FeedAnalyticsListItem.Text(R.string.comments, model.first.commentCount.toString(), R.drawable.ic_chat))

        // Traced count: without a usable link the list has 13 rows (event card, 8 insight and
        // interaction rows, 1 header and 3 descriptions); with a Link url it has 14.
        if (linkSection is CardSection.Link) {
            linkSection.url?.let { linkUrl ->
                items.add(FeedAnalyticsListItem.LinkAnalyticText(
                        linkUrl,
                        R.string.link_analytic_subtitle,
                        model.first.uniqueClickCount.toString(),
                        model.first.clickCount.toString(),
                        R.drawable.ic_touch
                ))
            }
        }

        items.add(FeedAnalyticsListItem.Header(R.string.what_do_these_mean))
        items.add(FeedAnalyticsListItem.Description(R.string.audience, R.string.audience_desc))
        items.add(FeedAnalyticsListItem.Description(R.string.reach, R.string.reach_desc))
        items.add(FeedAnalyticsListItem.Description(R.string.impressions, R.string.impressions_desc))

        // The same list is passed to publishItems on every build, before it is wrapped as a
        // success model.
        publishItems(items)
        return UiModel.success(items)
    }

    fun publishItems(items: List<FeedAnalyticsListItem>)

    fun bindSyncEvents(events: Flowable<SyncEvent>) {
        if (!isReady) {
            return
        }

        syncDisposable?.dispose()
        syncDisposable = composeSync(events)
                .subscribe(syncConsumer)
    }

    fun requestSync(event: SyncEvent): Flowable<SyncResponse> {
        return dataManager.syncEventAnalytics(event.eventId)
    }

    private fun composeFetch(events: Flowable<FeedAnalyticsEvent>): Flowable<UiModel<List<FeedAnalyticsListItem>>> {
        return events.compose(fetchNotificationTransformer)
    }

    private fun composeSync(events: Flowable<SyncEvent>): Flowable<UiModel<Any>> {
        return events.compose(syncNotificationTransformer)
    }

    /**
     * flatMap runs one inner stream per fetch event, and these can overlap. Each inner stream
     * starts with loading, and an error becomes an error model that ends only that inner stream,
     * so the outer subscription stays alive.
     */
    private val fetchNotificationTransformer: FlowableTransformer<FeedAnalyticsEvent, UiModel<List<FeedAnalyticsListItem>>>
        get() = FlowableTransformer { flowable ->
            flowable.flatMap { event ->
                fetchEventModels(event)
                        .map { model -> buildAnalytics(model) }
                        .onErrorReturn { throwable -> UiModel.error(throwable) }
                        .startWith(UiModel.loading())
            }.observeOn(AndroidSchedulers.mainThread())
        }

    private val syncConsumer: Consumer<UiModel<Any>>
        get() = Consumer { state ->
            if (state.error != null) {
                // Sync failures are only logged and never reach the view.
                Logger.AppLog.error(state.error, "Error syncing analytics")
            } else {
                Logger.AppLog.info("Synced analytics")
            }
        }

    private val syncNotificationTransformer: FlowableTransformer<SyncEvent, UiModel<Any>>
        get() = FlowableTransformer { flowable ->
            flowable.flatMap { syncEvent ->
                if (syncState == InitialSyncState.NotStarted) {
                    // Only the NotStarted state moves to InProgress, so sync events after the
                    // first one leave the state as it is.
                    syncState = InitialSyncState.InProgress
                }

                requestSync(syncEvent)
                        .map {
                            // When the initial sync completes, push a fetch event through the relay
                            if (syncState == InitialSyncState.InProgress) {
                                // Complete is never reset in the shown code, so even overlapping
                                // sync responses trigger at most one relayed fetch.
                                syncState = InitialSyncState.Complete
                                eventRelay?.accept(FeedAnalyticsEvent(syncEvent.eventId))
                            }
                            // Each successful sync yields an empty model, which syncConsumer logs
                            // as success because it carries no error.
                            UiModel.empty()
                        }
                        .onErrorReturn { throwable -> UiModel.error(throwable) }
            }.observeOn(AndroidSchedulers.mainThread())
        }
}
