/*
 * Declares the state a feed presenter exposes, and in Helper the shared pipelines that load the
 * feed and run syncs. A fetch merges the caller's events with the presenter's relay and turns each
 * event into a listing request mapped to UI models. A consumer then stores and shows the items, or
 * shows the error, on the main thread. A sync turns each event into a sync request whose result is
 * only logged. The first response of the initial sync pushes a fetch event into the relay, so the
 * fetch pipeline reloads the feed.
 */
package feed3;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.ViewContainer;

import app.sync.SyncManager;

import evsato.FeedFetchEvent;
import evsato.FeedSyncUiEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import org.reactivestreams.Publisher;

import app.ui.state.UiModel;

/**
 * Implementations hold the state (subscriptions, cached items, sync state, relay, data manager);
 * the logic in Helper reads and writes it only through these accessors.
 */
public interface FeedPresenter<V extends FeedView> extends ViewContainer<V> {

    /**
     * Static helpers that take the presenter as this$0; implementations delegate their public
     * methods here.
     */
    final class Helper {

        /**
         * End of the sync pipeline: a model with an error is logged as a failure, and any other
         * model, including the empty ones responses produce, is logged as a success.
         */
        private static void logSyncResult(UiModel result) {
            if (result.getError() != null) {
                Logger.Companion.error(result.getError(), "Error syncing Feed Events");
            } else {
                Logger.Companion.info("Synced Feed Events");
            }
        }

        /**
         * Success stores the items and shows them, and an error is shown; a model that is neither,
         * such as the loading one, is ignored. With no view attached, nothing is stored either.
         */
        private static void handleFetchResult(FeedPresenter this$0, UiModel result) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            if (result.getSuccess()) {
                FeedView view = (FeedView) this$0.getView();
                if (view != null) {
                    Object items = result.getItems();
                    // A success model whose items are null fails here rather than caching null.
                    Intrinsics.checkNotNull(items);
                    this$0.setFeedItems((List) items);
                    view.showFeedItems((List) items);
                }
            } else if (result.getError() != null) {
                FeedView view1 = (FeedView) this$0.getView();
                if (view1 != null) {
                    view1.showError(result.getError());
                }
            }
        }

        private static Publisher fetchFeedItems(FeedPresenter this$0, Flowable it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");
            Function1 mapper = new FetchEventMapper(this$0);
            // flatMap keeps every earlier request running, so results of overlapping events may
            // interleave; observeOn moves delivery to the Android main thread, where the consumer
            // touches the view.
            return it.flatMap(o -> invokeFetchMapper(mapper, o)).observeOn(AndroidSchedulers.mainThread());
        }

        private static Publisher invokeFetchMapper(Function1 mapper, Object o) {
            Intrinsics.checkNotNullParameter(mapper, "$tmp0");
            return (Publisher) mapper.invoke(o);
        }

        private static Publisher syncFeedItems(FeedPresenter this$0, Flowable it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");
            Function1 mapper = new SyncEventMapper(this$0);
            // Same shape as the fetch path: one concurrent inner sync per event, with results
            // observed on the main thread.
            return it.flatMap(o -> invokeSyncMapper(mapper, o)).observeOn(AndroidSchedulers.mainThread());
        }

        private static Publisher invokeSyncMapper(Function1 mapper, Object o) {
            Intrinsics.checkNotNullParameter(mapper, "$tmp0");
            return (Publisher) mapper.invoke(o);
        }

        /**
         * When isReady() is false nothing is subscribed, and any earlier fetch subscription keeps
         * running.
         */
        public static <V extends FeedView> void startFetch(FeedPresenter<V> this$0, Flowable<FeedFetchEvent> events) {
            Intrinsics.checkNotNullParameter(events, "events");
            if (!this$0.isReady()) {
                return;
            }
            Disposable fetchDisposable = this$0.getFetchDisposable();
            // Disposing before resubscribing keeps at most one fetch subscription from this
            // presenter feeding the view.
            if (fetchDisposable != null) {
                fetchDisposable.dispose();
            }
            Observable<FeedFetchEvent> syncProcessor = this$0.getEventSubject();
            // The relay is where sync completion injects a FeedFetchEvent; LATEST keeps only the
            // newest pending relay event when downstream lags.
            Flowable<FeedFetchEvent> mergedObservable = events.mergeWith(syncProcessor != null ? syncProcessor.toFlowable(BackpressureStrategy.LATEST) : null);
            Intrinsics.checkNotNullExpressionValue(mergedObservable, "events.mergeWith(syncPro\u2026pressureStrategy.LATEST))");
            // The disposable is kept so the next start or detachView can cancel this subscription.
            this$0.setFetchDisposable(applyFetchTransform(this$0, mergedObservable).subscribe(this$0.getResultConsumer()));
        }

        /**
         * Mirrors startFetch for sync events, whose results reach the view only through the fetch
         * that the relay triggers.
         */
        public static <V extends FeedView> void startSync(FeedPresenter<V> this$0, Flowable<FeedSyncUiEvent> events) {
            Intrinsics.checkNotNullParameter(events, "events");
            if (!this$0.isReady()) {
                return;
            }
            Disposable syncDisposable = this$0.getSyncDisposable();
            if (syncDisposable != null) {
                syncDisposable.dispose();
            }
            this$0.setSyncDisposable(applySyncTransform(this$0, events).subscribe(syncConsumer(this$0)));
        }

        public static <V extends FeedView> void refreshFeed(FeedPresenter<V> this$0) {
            /* we only need to refresh if we have previously fetched results ! */
            List<FeedListItem> cachedItems = this$0.getFeedItems();
            // Before any successful fetch the cache is null and nothing is shown; no new request
            // is made in either case.
            if (cachedItems != null) {
                FeedView view = this$0.getView();
                if (view != null) {
                    view.showFeedItems(cachedItems);
                }
            }
        }

        /**
         * Wraps each event, in order, as a featured post sized for the carousel. Three events give
         * three items, and an empty list gives a success with no items.
         */
        public static <V extends FeedView> UiModel<List<FeedListItem>> toFeedListItemResult(FeedPresenter<V> this$0, List<FeedEventModel> model) {
            Intrinsics.checkNotNullParameter(model, "model");
            UiModel.Factory factory = UiModel.factory;
            Iterable<FeedEventModel> iterable = model;
            // Pre-sizes to the collection's size, falling back to 10 when the iterable is not a
            // collection.
            List<FeedListItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (FeedEventModel eventModel : iterable) {
                items.add(new FeedListItem.FeaturedPost(eventModel,
                        FeedListItem.FeaturedPost.FeaturedPostSize.FeaturedCarousel));
            }
            return factory.success(items);
        }

        /**
         * The event is only null-checked; the listing request takes nothing from it.
         */
        public static <V extends FeedView> Flowable<List<FeedEventModel>> loadFeedEvents(FeedPresenter<V> this$0, FeedFetchEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return this$0.getDataManager().listFeedEvents();
        }

        /**
         * Passes the event's first-page flag and feed query straight to the data manager.
         */
        public static <V extends FeedView> Flowable<SyncResponse> requestSync(FeedPresenter<V> this$0, FeedSyncUiEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return this$0.getDataManager().syncFeedEvents(event.getFirstPage(), event.getFeedQuery());
        }

        private static <V extends FeedView> Flowable<UiModel<Object>> applySyncTransform(FeedPresenter<V> this$0, Flowable<FeedSyncUiEvent> events) {
            Flowable flowable = events.compose(syncNotificationTransformer(this$0));
            Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(syncNotificationTransformer)");
            return flowable;
        }

        private static <V extends FeedView> Consumer<UiModel<Object>> syncConsumer(FeedPresenter<V> this$0) {
            return it -> logSyncResult(it);
        }

        private static <V extends FeedView> Flowable<UiModel<List<FeedListItem>>> applyFetchTransform(FeedPresenter<V> this$0, Flowable<FeedFetchEvent> events) {
            Flowable flowable = events.compose(fetchFeedItemTransformer(this$0));
            Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(fetchFeedItemTransformer)");
            return flowable;
        }

        public static <V extends FeedView> Consumer<UiModel<List<FeedListItem>>> fetchConsumer(FeedPresenter<V> this$0) {
            return it -> handleFetchResult(this$0, it);
        }

        private static <V extends FeedView> FlowableTransformer<FeedFetchEvent, UiModel<List<FeedListItem>>> fetchFeedItemTransformer(FeedPresenter<V> this$0) {
            return it -> fetchFeedItems(this$0, it);
        }

        private static <V extends FeedView> FlowableTransformer<FeedSyncUiEvent, UiModel<Object>> syncNotificationTransformer(FeedPresenter<V> this$0) {
            return it -> syncFeedItems(this$0, it);
        }
    }

    Disposable getFetchDisposable();


    void setSyncState(InitialSyncState initialSyncState);


    void setFetchDisposable(Disposable disposable);

    PublishRelay<FeedFetchEvent> getEventSubject();

    /**
     * Tracks the initial sync: NotStarted, then InProgress on the first sync event, then Complete
     * on its first response.
     */
    InitialSyncState getSyncState();

    Disposable getSyncDisposable();

    SyncManager getDataManager();

    void setSyncDisposable(Disposable disposable);

    UiModel<List<FeedListItem>> toFeedListItems(List<FeedEventModel> list);

    /**
     * The items last delivered to the view, or null before any successful fetch; refreshFeed shows
     * them again.
     */
    List<FeedListItem> getFeedItems();

    void setFeedItems(List<FeedListItem> list);


    Flowable<List<FeedEventModel>> fetchEvents(FeedFetchEvent feedFetchEvent);

    Flowable<SyncResponse> syncEvents(FeedSyncUiEvent feedSyncUiEvent);

    Consumer<UiModel<List<FeedListItem>>> getResultConsumer();
}
