/*
 * Runs the feed through two Rx streams that share state on the presenter. The sync stream turns
 * each sync UI event into a sync request and, after the first successful response, pushes a fetch
 * event into the presenter's relay. The fetch stream merges caller fetch events with that relay,
 * loads feed events for each query, maps them to list items and renders them on the main thread.
 * Each stream keeps one subscription on the presenter, which is disposed before a new one starts,
 * and neither stream starts unless the presenter is ready.
 */
package feed.presenter;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.sync.SyncManager;
import app.ui.state.UiModel;
import evsato.FeedFetchEvent;
import evsato.FeedSyncUiEvent;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * * Presenter contract responsible for fetching and rendering a list of [FeedListItem]s in a feed.
 * General, abstract logic defined in [FeedPresenterDefaults].
 */
public interface FeedPresenterContract<V extends FeedItemsView> extends ViewContainer<V> {

    /**
     * * [Disposable] for the current feed events list sync event.
     * * This is disposed when the feed is re-synced or detached.
     */
    public Disposable getSyncDisposable();

    public void setSyncDisposable(Disposable syncDisposable);


    /**
     * * Relay of fetch events merged into the feed event stream; it receives a fetch event once the
     * * initial sync completes.
     */
    public PublishRelay<FeedFetchEvent> getSyncRelay();


    /**
     * * Initial sync relay tracker indicating the specific state of the first sync request that should trigger post fetch
     */
    public InitialSyncState getSyncState();

    /**
     * Written by the sync stream as it moves the first sync through its states.
     */
    public void setSyncState(InitialSyncState syncState);


    public Disposable getTrendingDisposable();

    public void setTrendingDisposable(Disposable trendingDisposable);


    public SyncManager getDataManager();

    /**
     * * Maps a list of [FeedEventModel]s to a list of [FeedListItem]s that can be rendered to
     * * to the feed.
     */
    public UiModel<List<FeedListItem>> mapToFeedResult(List<FeedEventModel> feedEvents);

    /**
     * Holds the last items rendered to an attached view, read back by renderFeedItems.
     */
    public List<FeedListItem> getFeedItems();

    public void setFeedItems(List<FeedListItem> feedItems);

    /**
     * Loads the feed events for one fetch event; each emitted list is mapped and rendered.
     */
    public Flowable<List<FeedEventModel>> fetchFeedEvents(FeedFetchEvent event);

    /**
     * Runs one sync request; its responses drive the initial sync state.
     */
    public Flowable<SyncResponse> syncFeed(FeedSyncUiEvent event);


    /**
     * * Observed on the result of every sync request of the feed.
     */
    public Consumer<UiModel<List<FeedListItem>>> getFeedConsumer();

    public final class FeedPresenterDefaults {

        public static <V extends FeedItemsView> void startEventSync(FeedPresenterContract<V> presenter, Flowable<FeedFetchEvent> events) {
            // When the presenter is not ready, nothing changes and any existing fetch subscription
            // stays active.
            if (!presenter.isReady()) {
                return;
            }
            Disposable disposable = presenter.getSyncDisposable();
            // Disposed first so that only one fetch subscription renders into the view at a time.
            if (disposable != null) {
                disposable.dispose();
            }
            Observable relay = presenter.getSyncRelay();
            // LATEST keeps only the newest relay event if the merged stream falls behind; caller
            // events and relay events are interleaved in arrival order.
            Flowable<FeedFetchEvent> observeSyncEvents = events.mergeWith(relay != null ? relay.toFlowable(BackpressureStrategy.LATEST) : null);
            // A failed fetch becomes an error model inside the stream, so it does not end the
            // subscription.
            presenter.setSyncDisposable(fetchFeedItemsFlow(presenter, observeSyncEvents).subscribe(presenter.getFeedConsumer()));
        }

        public static <V extends FeedItemsView> void startTrendingSync(FeedPresenterContract<V> presenter, Flowable<FeedSyncUiEvent> events) {
            if (!presenter.isReady()) {
                return;
            }
            Disposable disposable = presenter.getTrendingDisposable();
            // Disposed first so a re-bind does not leave an older sync subscription running.
            if (disposable != null) {
                disposable.dispose();
            }
            // Sync results are only logged; the items reach the view through the fetch stream.
            presenter.setTrendingDisposable(syncTrendingPostsFlow(presenter, events).subscribe(syncLogConsumer(presenter)));
        }

        private static <V extends FeedItemsView> Consumer<UiModel<Object>> syncLogConsumer(FeedPresenterContract<V> presenter) {
            return (result) -> {
                logSyncResult(result);
            };
        }

        private static void logSyncResult(UiModel result) {
            // An error model logs at error level; every other model, including a successful one,
            // logs a debug line.
            if (result.getError() != null) {
                Timber.e(result.getError(), "Error syncing Feed Events");
            } else {
                Timber.d("Synced Feed Events");
            }
        }

        // region Trending Sync


        private static <V extends FeedItemsView> Flowable<UiModel<Object>> syncTrendingPostsFlow(FeedPresenterContract<V> presenter, Flowable<FeedSyncUiEvent> events) {
            Flowable<UiModel<Object>> flowable = events.compose(syncTrendingPostsTransformer(presenter));
            return flowable;
        }

        private static <V extends FeedItemsView> FlowableTransformer<FeedSyncUiEvent, UiModel<Object>> syncTrendingPostsTransformer(FeedPresenterContract<V> presenter) {
            return (it) -> {
                return applySyncTrending(presenter, it);
            };
        }

        private static <V extends FeedItemsView> Publisher applySyncTrending(FeedPresenterContract<V> presenter, Flowable<FeedSyncUiEvent> it) {
            Function<FeedSyncUiEvent, Publisher<UiModel<Object>>> syncMapper = (event) -> {
                // Only the first sync event moves the state out of NotStarted; later events leave
                // it as it is.
                if (presenter.getSyncState() == InitialSyncState.NotStarted) {
                    presenter.setSyncState(InitialSyncState.InProgress);
                }

                Flowable<SyncResponse> syncTrendingFeed = presenter.syncFeed(event);
                Flowable<UiModel<Object>> mapResponse = syncTrendingFeed.map(response -> {
                    // Example: the first event sets InProgress, and its response sets Complete and
                    // pushes a FeedFetchEvent with the same query; a second event finds Complete
                    // and yields only an empty model. If the first sync fails, the state stays
                    // InProgress, so the next successful response still triggers the fetch.
                    if (presenter.getSyncState() == InitialSyncState.InProgress) {
                        presenter.setSyncState(InitialSyncState.Complete);
                        PublishRelay<FeedFetchEvent> syncRelay = presenter.getSyncRelay();
                        if (syncRelay != null) {
                            syncRelay.accept(new FeedFetchEvent(event.getFeedQuery()));
                        }
                    }
                    // Sync responses carry no items for the view; an empty model is enough for the
                    // log consumer.
                    return UiModel.Companion.empty();
                });

                // A failed sync turns into an error model, so the outer stream keeps running for
                // later events.
                return mapResponse.onErrorReturn((Throwable error) -> UiModel.Companion.error(error));
            };

            // flatMap runs syncs for several events at once, with results in completion order, and
            // observeOn delivers them to consumers on the Android main thread.
            return it.flatMap(o -> invokeSyncMapper(syncMapper, o)).observeOn(AndroidSchedulers.mainThread());
        }

        private static Publisher invokeSyncMapper(Function mapper, Object o) {
            return (Publisher) mapper.apply(o);
        }

// endregion


        // region Trending Fetch


        private static <V extends FeedItemsView> Flowable<UiModel<List<FeedListItem>>> fetchFeedItemsFlow(FeedPresenterContract<V> presenter, Flowable<FeedFetchEvent> events) {
            Flowable<UiModel<List<FeedListItem>>> flowable = events.compose(fetchFeedItemTransformer(presenter));
            return flowable;
        }

        private static <V extends FeedItemsView> FlowableTransformer<FeedFetchEvent, UiModel<List<FeedListItem>>> fetchFeedItemTransformer(FeedPresenterContract<V> presenter) {
            return (it) -> {
                return applyFetchFeedItems(presenter, it);
            };
        }

        private static <V extends FeedItemsView> Publisher applyFetchFeedItems(FeedPresenterContract<V> presenter, Flowable<FeedFetchEvent> it) {
            Function<FeedFetchEvent, Publisher<UiModel<List<FeedListItem>>>> fetchMapper = (event) -> {
                Flowable<List<FeedEventModel>> fetchFeedEvents = presenter.fetchFeedEvents(event);
                Flowable<UiModel<List<FeedListItem>>> fetchFeedResult = fetchFeedEvents.map(feedEvents -> presenter.mapToFeedResult(feedEvents));
                Flowable<UiModel<List<FeedListItem>>> fetchFeedError = fetchFeedResult.onErrorReturn((Throwable error) -> UiModel.Companion.error(error));

                // Example: each fetch event emits loading first, then a success model for every
                // list the data manager emits, or a single error model if loading fails.
                return fetchFeedError.startWith(UiModel.Companion.loading());
            };

            // With flatMap an earlier fetch is not cancelled by a later one, so results of both
            // reach the consumer in completion order, on the main thread.
            return it.flatMap(o -> invokeFetchMapper(fetchMapper, o)).observeOn(AndroidSchedulers.mainThread());
        }

        private static Publisher invokeFetchMapper(Function mapper, Object o) {
            return (Publisher) mapper.apply(o);
        }

        public static <V extends FeedItemsView> Consumer<UiModel<List<FeedListItem>>> renderSyncConsumer(FeedPresenterContract<V> presenter) {
            return (result) -> {
                renderSyncResult(presenter, result);
            };
        }

        private static <V extends FeedItemsView> void renderSyncResult(FeedPresenterContract<V> presenter, UiModel result) {
            // Only success and error models change the view; any other model is ignored.
            if (result.getSuccess()) {
                FeedItemsView feedItemsView = presenter.getView();
                if (feedItemsView != null) {
                    Object items = result.getItems();
                    // A success model must carry items; null here throws NullPointerException.
                    Objects.requireNonNull(items);
                    // Items are cached only when a view is attached, so results that arrive while
                    // detached are neither stored nor shown.
                    presenter.setFeedItems((List) items);
                    feedItemsView.showItems((List) items);
                }
            } else if (result.getError() != null) {
                FeedItemsView feedItemsView = presenter.getView();
                if (feedItemsView != null) {
                    feedItemsView.showError(result.getError());
                }
            }
        }

    // endregion


    // region Fetch Feed Items

    public static <V extends FeedItemsView> Flowable<List<FeedEventModel>> fetchFeedEventsFlow(FeedPresenterContract<V> presenter, FeedFetchEvent event) {
        // Queries the data manager with the event's feed query; whatever it emits is passed on to
        // mapToFeedResult.
        return presenter.getDataManager().getFeedEventModels(event.getFeedQuery());
    }

    public static <V extends FeedItemsView> Flowable<SyncResponse> fetchSyncResponse(FeedPresenterContract<V> presenter, FeedSyncUiEvent event) {
        // Passes the event's first-page value and feed query to the data manager's trending sync.
        return presenter.getDataManager().syncTrendingFeed(event.getFirstPage(), event.getFeedQuery());
    }

    public static <V extends FeedItemsView> UiModel<List<FeedListItem>> mapToFeedItems(FeedPresenterContract<V> presenter, List<FeedEventModel> model) {
        UiModel.Factory factory = UiModel.Companion;
        // Output keeps input order, one item per event; an empty input yields a success model with
        // an empty list.
        List<FeedListItem> destination = new ArrayList<>(model.size());

        for (FeedEventModel it : model) {
            FeedListItem item;
            // The loading-more check comes first and is case-sensitive, so such an event never
            // becomes a post even when featured. Example: ids "A" (featured) and
            // "FEED_LOADING_MORE_ID_2" give a FeaturedPost and then a LoadingMore.
            if (StringsKt.startsWith(it.getEventId(), "FEED_LOADING_MORE_ID", false)) {
                item = new FeedListItem.LoadingMore(102124L);
            } else if (Boolean.TRUE.equals(it.isFeatured())) {
                item = new FeedListItem.FeaturedPost(it, FeedListItem.FeaturedPost.FeaturedPostSize.TrendingCarousel);
            } else {
                item = new FeedListItem.TrendingPost(it);
            }

            destination.add(item);
        }

        return factory.success(destination);
    }

    public static <V extends FeedItemsView> void renderFeedItems(FeedPresenterContract<V> presenter) {
        List<FeedListItem> items = presenter.getFeedItems();
        // Does nothing when no list has been cached yet or no view is attached.
        if (items != null) {
            FeedItemsView feedItemsView = presenter.getView();
            if (feedItemsView != null) {
                feedItemsView.showItems(items);
            }
        }
    }


    // endregion



    }
}
