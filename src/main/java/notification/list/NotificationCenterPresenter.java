/*
 * Defines the notification-centre presenter contract plus static helpers that carry its default
 * behaviour, each taking the presenter as $this. A refresh disposes any earlier load, takes one
 * NotificationCenter from the data manager, hands it to onFetchResult and then subscribes a single
 * NotificationEvent. Event subscription creates a fresh sync relay, merges it with the incoming
 * events and flatMaps each into a fetch whose UiModels are rendered on the main thread. Sync
 * subscription flatMaps each LoadMoreEvent into a data-manager sync whose first completion pushes
 * an event into that relay, so the events pipeline must be subscribed first for a sync to trigger
 * a fetch.
 */
package notification.list;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import kotlin.collections.CollectionsKt;

import events.LoadMoreEvent;
import events.NotificationEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.notification2.NotificationCenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;
import timber.log.Timber;

/**
 * Most members are accessor pairs for state the helpers share: the fetch, events and sync
 * disposables, the sync relay, the initial sync state and the current item list, plus hooks the
 * helpers call back into such as onFetchResult, subscribeEvents and applyLoadMore.
 */
public interface NotificationCenterPresenter<V extends NotificationCenterView> extends RefreshPresenter<V, String>, NotificationReadActions<V> {
    Flowable<SyncResponse> syncNotifications(LoadMoreEvent loadMoreEvent);

    /**
     * Holds the one-shot notification-centre load; loadNotificationCenter disposes the previous
     * value before replacing it, so a repeated refresh cancels the earlier load.
     */
    void setFetchDisposable(Disposable disposable);

    void onFetchResult(NotificationCenter notificationCenter);

    void subscribeEvents(Flowable<NotificationEvent> flowable);

    Disposable getFetchDisposable();

    Disposable getEventsDisposable();

    void setEventsDisposable(Disposable disposable);

    void setSyncState(InitialSyncState initialSyncState);

    /**
     * The relay is replaced on each subscribeToEvents call that passes the ready check;
     * SyncCompleteFunction pushes into whichever relay is current and skips the push when it is
     * null.
     */
    PublishRelay<NotificationEvent> getSyncProcessor();

    /**
     * Goes NotStarted to InProgress when a sync starts and InProgress to Complete on a later sync
     * response; only that second step triggers a fetch.
     */
    InitialSyncState getSyncState();

    void setNotificationItems(List<? extends NotificationItem> list);

    Disposable getSyncDisposable();

    void setSyncDisposable(Disposable disposable);

    void setSyncProcessor(PublishRelay<NotificationEvent> syncProcessor);

    Consumer<UiModel<List<NotificationItem>>> getNotificationsConsumer();

    /**
     * Receives the success model built from each fetched list; its result is what the events
     * pipeline renders.
     */
    UiModel<List<NotificationItem>> applyLoadMore(UiModel<? extends List<? extends NotificationItem>> uiModel);

    Flowable<List<NotificationItem.Notification>> fetchNotifications(NotificationEvent notificationEvent);

    NotificationItem getPlaceholderItem();

    void subscribeSync(Flowable<LoadMoreEvent> flowable);

    void refreshNotifications();

    // The same steps under the names the notification centre's presenter implements them by.

    Flowable<SyncResponse> syncForEvent(LoadMoreEvent event);

    void setNotificationCenter(NotificationCenter notificationCenter);

    void subscribeToNotificationEvents(Flowable<NotificationEvent> events);

    void subscribeToSyncEvents(Flowable<LoadMoreEvent> events);

    void subscribeToRefreshEvents(Flowable<RefreshEvent<String>> events);

    UiModel<List<NotificationItem>> mapUiModel(UiModel<? extends List<? extends NotificationItem>> model);

    Flowable<List<NotificationItem.Notification>> loadNotifications(NotificationEvent event);

    Flowable<SyncResponse> refreshData(RefreshEvent<String> event);

    /** The helpers below under the names the presenter calls them by. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <V extends NotificationCenterView> Flowable<SyncResponse> syncForEvent(NotificationCenterPresenter<V> $this, LoadMoreEvent event) {
            return NotificationCenterHelpers.syncNotifications($this, event);
        }

        public static <V extends NotificationCenterView> void subscribeToRefreshEvents(NotificationCenterPresenter<V> $this, Flowable<RefreshEvent<String>> events) {
            NotificationCenterHelpers.bindErrorEvents($this, events);
        }

        public static <V extends NotificationCenterView> void subscribeToNotificationEvents(NotificationCenterPresenter<V> $this, Flowable<NotificationEvent> events) {
            NotificationCenterHelpers.subscribeToEvents($this, events);
        }

        public static <V extends NotificationCenterView> void subscribeToSyncEvents(NotificationCenterPresenter<V> $this, Flowable<LoadMoreEvent> events) {
            NotificationCenterHelpers.subscribeToSync($this, events);
        }

        public static <V extends NotificationCenterView> Consumer<UiModel<List<NotificationItem>>> getNotificationsConsumer(NotificationCenterPresenter<V> $this) {
            return NotificationCenterHelpers.renderNotificationsConsumer($this);
        }

        public static <V extends NotificationCenterView> UiModel<List<NotificationItem>> mapUiModel(NotificationCenterPresenter<V> $this, UiModel<? extends List<? extends NotificationItem>> model) {
            return NotificationCenterHelpers.prepareNotifications($this, model);
        }

        public static <V extends NotificationCenterView> Flowable<List<NotificationItem.Notification>> loadNotifications(NotificationCenterPresenter<V> $this, NotificationEvent event) {
            return NotificationCenterHelpers.fetchNotifications($this, event);
        }

        public static <V extends NotificationCenterView> void markAsRead(NotificationCenterPresenter<V> $this, String id) {
            NotificationCenterHelpers.dismissNotification($this, id);
        }

        public static <V extends NotificationCenterView> void refreshNotifications(NotificationCenterPresenter<V> $this) {
            NotificationCenterHelpers.loadNotificationCenter($this);
        }

        /** Marks every notification read (the toolbar's mark-all-read). */
        public static <V extends NotificationCenterView> void startSync(NotificationCenterPresenter<V> $this) {
            NotificationReadActions.NotificationReadHelper.markAllRead($this);
        }
    }

    /**
     * Static bodies for the presenter's default methods; each reads or replaces the presenter's
     * shared state only through its accessors.
     */
    final class NotificationCenterHelpers {
        public static <V extends NotificationCenterView> Flowable<SyncResponse> syncNotifications(final NotificationCenterPresenter<V> $this, final LoadMoreEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");

            // Returns the data manager's sync stream; the event is checked for null but not passed
            // on.
            return $this.getDataManager().syncNotifications();
        }

        /**
         * flatMap runs FetchNotificationsFunction per event, so fetches for successive events can
         * overlap and their models interleave; observeOn then delivers everything on the main
         * thread for the view.
         */
        private static Publisher fetchNotificationsFlow(final NotificationCenterPresenter $this, Flowable it) {
            Intrinsics.checkNotNullParameter($this, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");

            Function1 fetchFunction = new FetchNotificationsFunction($this);
            return it.flatMap(o -> invokeFetch(fetchFunction, o)).observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Casts the function's untyped result to Publisher so flatMap can subscribe to it.
         */
        private static Publisher invokeFetch(Function1 function, Object value) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");

            return (Publisher) function.invoke(value);
        }

        /**
         * Sync models carry no items; a model with an error is logged as an error and any other,
         * such as the empty one SyncCompleteFunction returns, as a success.
         */
        private static void logSyncResult(UiModel result) {
            Throwable error = result.getError();
            if (error != null) {
                Timber.e(error, "Error syncing notifications");
            } else {
                Timber.d("Synced notifications");
            }
        }

        /**
         * Same shape as the fetch flow: each LoadMoreEvent is flatMapped through
         * SyncNotificationsFunction and results are observed on the main thread.
         */
        private static Publisher syncNotificationsFlow(final NotificationCenterPresenter $this, Flowable it) {
            Intrinsics.checkNotNullParameter($this, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");

            Function1 syncFunction = new SyncNotificationsFunction($this);
            return it.flatMap(o -> invokeSync(syncFunction, o)).observeOn(AndroidSchedulers.mainThread());
        }

        private static Publisher invokeSync(Function1 function, Object value) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");

            return (Publisher) function.invoke(value);
        }

        /**
         * Success models go to showNotifications and models with an error to showError; any other
         * model is ignored here, and nothing happens while no view is attached.
         */
        private static void renderNotifications(final NotificationCenterPresenter $this, UiModel model) {
            Intrinsics.checkNotNullParameter($this, "this$0");

            if (model.getSuccess()) {
                NotificationCenterView notificationView = (NotificationCenterView) $this.getView();
                if (notificationView != null) {
                    notificationView.showNotifications((List) model.getItems());
                }
            } else if (model.getError() != null) {
                NotificationCenterView errorView = (NotificationCenterView) $this.getView();
                if (errorView != null) {
                    errorView.showError(model.getError());
                }
            }
        }

        public static <V extends NotificationCenterView> Flowable<List<NotificationItem.Notification>> fetchNotifications(final NotificationCenterPresenter<V> $this,
                                                                                                                         final NotificationEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // Each event makes a fresh call for the data manager's notification stream, so every
            // fetch gets its own subscription.
            return $this.getDataManager().observeNotifications();
        }

        public static <V extends NotificationCenterView> void loadNotificationCenter(final NotificationCenterPresenter<V> $this) {

            // Cancels a still-running earlier load so two results cannot both reach onFetchResult.
            if ($this.getFetchDisposable() != null) {
                ($this.getFetchDisposable()).dispose();
            }

            // take(1) keeps only the first NotificationCenter and then completes; observeOn runs
            // onFetchResult and the follow-up subscription on the io scheduler.
            Flowable it = $this.getDataManager().observeNotificationCentre().take(1L).observeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(it, "dataManager.getNotificat…bserveOn(Schedulers.io())");

            final class FetchResultConsumer extends Lambda implements Function1 {

                FetchResultConsumer() {
                    super(1);
                }

                @Override
                public Object invoke(Object p0) {
                    onResult((NotificationCenter) p0);

                    return Unit.INSTANCE;
                }

                /**
                 * Order matters: the presenter stores the centre first, then one NotificationEvent
                 * starts the events pipeline, which fetches and renders the list.
                 */
                public final void onResult(NotificationCenter notificationCenter) {
                    $this.onFetchResult(notificationCenter);
                    Flowable event = Flowable.just(NotificationEvent.INSTANCE);
                    Intrinsics.checkNotNullExpressionValue(event, "just(NotificationFetchEvent)");
                    $this.subscribeEvents(event);
                }
            }

            // subscribeBy takes onError, onComplete and onNext in that order: logging, a no-op and
            // the handler above; the Disposable is kept so the next refresh can cancel it.
            $this.setFetchDisposable(SubscribersKt.subscribeBy(it, LogFetchErrorAction.INSTANCE, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new FetchResultConsumer()));
        }

        public static <V extends NotificationCenterView> void subscribeToEvents(final NotificationCenterPresenter<V> $this, Flowable<NotificationEvent> events) {
            Intrinsics.checkNotNullParameter(events, "events");

            // Before the presenter is ready nothing is subscribed, and the old pipeline, relay and
            // disposable stay as they were.
            if (!($this).isReady()) {
                return;
            }

            // Disposing first stops the previous pipeline so its models no longer reach the view
            // once the new one starts.
            if (($this).getEventsDisposable() != null) {
                ($this).getEventsDisposable().dispose();
            }

            ($this).setSyncProcessor(PublishRelay.create());
            // The relay was just replaced, so a sync completing from now on pushes its fetch event
            // into this pipeline rather than a disposed one.
            Observable syncProcessor = ($this).getSyncProcessor();
            // BackpressureStrategy.LATEST keeps only the newest pending relay event if downstream
            // falls behind; incoming and relay events then share one fetch flow and one consumer.
            Flowable merged = events.mergeWith(syncProcessor != null ? syncProcessor.toFlowable(BackpressureStrategy.LATEST) : null);
            Intrinsics.checkNotNullExpressionValue(merged, "events.mergeWith(syncPro…pressureStrategy.LATEST))");

            ($this).setEventsDisposable(fetchNotificationsFlowable(($this), merged).subscribe(($this).getNotificationsConsumer()));
        }

        /**
         * Refresh events are bound by RefreshPresenter's shared helper.
         */
        public static <V extends NotificationCenterView> void bindErrorEvents(final NotificationCenterPresenter<V> $this, Flowable<RefreshEvent<String>> events) {
            Intrinsics.checkNotNullParameter(events, "events");
            RefreshPresenter.RefreshHelper.bindRefreshEvents($this, events);
        }

        public static <V extends NotificationCenterView> void subscribeToSync(final NotificationCenterPresenter<V> $this, Flowable<LoadMoreEvent> events) {
            Intrinsics.checkNotNullParameter(events, "events");

            // As with event subscription, nothing happens until the presenter is ready.
            if (!(($this).isReady())) {
                return;
            }

            // Disposing the previous sync pipeline means only the newest subscription's responses
            // are logged and can advance the sync state.
            if (($this).getSyncDisposable() != null) {
                ($this).getSyncDisposable().dispose();
            }

            ($this).setSyncDisposable(syncNotificationsFlowable($this, events).subscribe(syncNotificationsConsumer($this)));
        }

        public static <V extends NotificationCenterView> void dismissNotification(final NotificationCenterPresenter<V> $this, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            NotificationReadActions.NotificationReadHelper.markReadById($this, id);
        }

        /**
         * Normalises a fetched model into the list the view shows and stores that list on the
         * presenter; toMutableList copies the input, so the caller's list is not modified.
         */
        public static <V extends NotificationCenterView> UiModel<List<NotificationItem>> prepareNotifications(final NotificationCenterPresenter<V> $this,
                                                                                                              UiModel<? extends List<? extends NotificationItem>> model) {
            Intrinsics.checkNotNullParameter(model, "model");
            List modelItems = model.getItems();

            List mutableItems;
            // A model with no items is treated as an empty list.
            if (modelItems != null) {
                mutableItems = CollectionsKt.toMutableList(modelItems);
            } else {
                mutableItems = new ArrayList();
            }
            List items = mutableItems;

            // An empty result gets the presenter's placeholder item, if there is one, so the view
            // has something to show.
            if (items.isEmpty()) {
                NotificationItem placeholder = $this.getPlaceholderItem();
                if (placeholder != null) {
                    items.add(placeholder);
                }
            }

            // A trailing loading placeholder is replaced by a load-more item
            Object lastItem = CollectionsKt.lastOrNull(items);
            // Example: [a, b, loading] becomes [a, b, LoadMoreItem] while [a, b] stays as it is;
            // only the last item is checked, and a placeholder added above is replaced too if it
            // is such a notification.
            if (lastItem instanceof NotificationItem.Notification && Intrinsics.areEqual(((NotificationItem.Notification) lastItem).getId(), "LOADING_ID")) {
                items.remove(items.size() - 1);
                items.add(new NotificationItem.LoadMoreItem());
            }

            ($this).setNotificationItems(items);
            // The result is a success model whatever state the input model had.
            return UiModel.factory.success(items);
        }

        /**
         * Wraps fetchNotificationsFlow as a transformer so compose can apply it to the merged
         * event stream.
         */
        private static <V extends NotificationCenterView> FlowableTransformer<NotificationEvent, UiModel<List<NotificationItem>>> fetchNotificationsTransformer(
                final NotificationCenterPresenter<V> $this) {
            return (FlowableTransformer) (new FlowableTransformer() {
                public final Publisher apply(Flowable it) {
                    return fetchNotificationsFlow($this, it);
                }
            });
        }

        /**
         * Sync results are only logged; the list itself updates through the fetch the relay event
         * triggers.
         */
        private static <V extends NotificationCenterView> Consumer<UiModel<Object>> syncNotificationsConsumer(NotificationCenterPresenter<V> $this) {
            return (Consumer) (new Consumer() {
                public void accept(Object value) {
                    this.accept((UiModel) value);
                }

                public final void accept(UiModel result) {
                    logSyncResult(result);
                }
            });
        }

        private static <V extends NotificationCenterView> Flowable<UiModel<List<NotificationItem>>> fetchNotificationsFlowable(NotificationCenterPresenter<V> $this,
                                                                                                                               Flowable<NotificationEvent> events) {
            Flowable composed = events.compose(fetchNotificationsTransformer($this));
            Intrinsics.checkNotNullExpressionValue(composed, "events.compose(fetchNotificationTransformer)");
            return composed;
        }

        private static <V extends NotificationCenterView> Flowable<UiModel<Object>> syncNotificationsFlowable(NotificationCenterPresenter<V> $this,
                                                                                                             Flowable<LoadMoreEvent> events) {
            Flowable composed = events.compose(syncNotificationsTransformer($this));
            Intrinsics.checkNotNullExpressionValue(composed, "events.compose(syncNotificationTransformer)");
            return composed;
        }

        private static <V extends NotificationCenterView> FlowableTransformer<LoadMoreEvent, UiModel<Object>> syncNotificationsTransformer(
                NotificationCenterPresenter<V> $this) {
            return (FlowableTransformer) (new FlowableTransformer() {
                public final Publisher apply(Flowable it) {
                    return syncNotificationsFlow($this, it);
                }
            });
        }

        /**
         * Builds the consumer DefaultImpls.getNotificationsConsumer returns; the untyped accept
         * only casts and forwards to the rendering one.
         */
        public static <V extends NotificationCenterView> Consumer<UiModel<List<NotificationItem>>> renderNotificationsConsumer(NotificationCenterPresenter<V> $this) {
            return (Consumer) (new Consumer() {
                public void accept(Object value) {
                    this.accept((UiModel) value);

                }

                public final void accept(UiModel model) {
                    renderNotifications($this, model);
                }
            });

        }

        /**
         * Marks all notifications read through NotificationReadActions.
         */
        public static <V extends NotificationCenterView> void detachView(final NotificationCenterPresenter<V> $this) {
            NotificationReadActions.NotificationReadHelper.markAllRead($this);
        }
    }
}
