/*
 * Drives a picker list: fetch events arrive as a Flowable, the subclass's buildItems turns each
 * into a stream of item lists, and the results reach a DiffListView as loading, items or error
 * states. switchMap drops an older event's stream as soon as a newer event arrives. lastEvent
 * decides whether the query text changed, which chooses between replacing and appending items. The
 * last built list is kept so a re-attached view sees it at once. Because detachView clears the
 * event subscription, bindEvents must be called again after each attach.
 */
package app.picker3;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.picker.DiffListView;
import org.reactivestreams.Publisher;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import picker.model.FixedIdItem;
import picker.model.PickerFetchUiEvent;

public abstract class DiffItemsPresenter extends BasePresenter<DiffListView> {
    private SyncManager dataManager;
    private final CompositeDisposable eventDisposables;
    /**
     * Event handled most recently; null, as after bindEvents, makes the next event count as a new
     * query.
     */
    private PickerFetchUiEvent lastEvent;
    private final CompositeDisposable lifecycleDisposables;
    /**
     * List last produced by applyItems, already filtered; detachView leaves it in place so
     * attachListView can show it again.
     */
    private List<? extends DiffItem> items = CollectionsKt.emptyList();
    /**
     * Id of the already chosen entry; applyItems drops any PickerItem with this id from every
     * list.
     */
    private String selectedId;
    private InitialSyncState syncState = InitialSyncState.NotStarted;

    /**
     * Subclass hook returning item lists for an event whose new-query flag is already set. Each
     * emitted list passes through applyItems.
     */
    public abstract Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent event);

    /**
     * Renders one UiModel only while the presenter is ready: it sets the loading flag, shows items
     * on success when the list is non-null, and shows any error. A result arriving while not ready
     * is skipped here, but applyItems has already stored its items.
     */
    private static final void handleResult$lambda$1(DiffItemsPresenter this$0, UiModel it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.isReady()) {
            DiffListView view = this$0.getView();
            if (view != null) {
                view.setLoading(it.getInProgress());
            }
            if (it.getSuccess()) {
                List<DiffItem> items = (List) it.getItems();
                if (items != null) {
                    ((DiffListView) this$0.getView()).showItems(items);
                }
            }
            Throwable error = it.getError();
            if (error != null) {
                this$0.getView().showError(error);
            }
        }
    }

    /**
     * switchMap disposes the previous event's inner stream when a new event arrives, so only the
     * latest event's results go on. observeOn then delivers them on the main thread.
     */
    private static final Publisher transformEvents(DiffItemsPresenter this$0, Flowable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        final Function1 mapper = new EventToItemsMapper(this$0);
        return it.switchMap(new io.reactivex.functions.Function() {
            @Override // io.reactivex.functions.Function
            public final Object apply(Object obj) {
                Publisher mapEvent;
                mapEvent = DiffItemsPresenter.transformEvents$lambda$2$lambda$0(mapper, obj);
                return mapEvent;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher transformEvents$lambda$2$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (Publisher) $tmp0.invoke(p0);
    }

    public DiffItemsPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.eventDisposables = new CompositeDisposable();
        this.lifecycleDisposables = new CompositeDisposable();
    }

    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override // com.welleno.android.ui.base.BasePresenter
    public void detachView() {
        // clear() disposes the contents but leaves both composites usable for the next attach and
        // bindEvents.
        this.lifecycleDisposables.clear();
        this.eventDisposables.clear();
        this.syncState = InitialSyncState.NotStarted;
        super.detachView();
    }

    public void attachListView(DiffListView baseView) {
        Intrinsics.checkNotNullParameter(baseView, "baseView");
        super.attachView(baseView);
        // Shows items from an earlier binding immediately instead of waiting for a new fetch.
        if (!this.items.isEmpty()) {
            ((DiffListView) getView()).showItems(this.items);
        }
    }

    public final void bindEvents(Flowable<PickerFetchUiEvent> events, String selectedId) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.selectedId = selectedId;
        // Resetting lastEvent makes the first event on the new stream a new query, so its items
        // replace the old list instead of being appended.
        this.lastEvent = null;
        // Disposes any earlier event subscription so only the newest event stream feeds the view.
        this.eventDisposables.clear();
        this.eventDisposables.add(toItemResults(events).subscribe(resultConsumer()));
    }

    // Falls back to a placeholder item when there is nothing to show, then drops the selected picker item.
    public final UiModel<List<DiffItem>> applyItems(List<? extends DiffItem> items, boolean append) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Cases: with both lists empty the result is the placeholder. When appending, it is the
        // stored list plus the new items. When not appending, it is the new items if non-empty,
        // otherwise the placeholder. E.g. stored [A,B] and new [C] give [A,B,C] when appending and
        // [C] otherwise, while new [] without appending gives the placeholder.
        List updatedItems = (items.isEmpty() && this.items.isEmpty()) ? CollectionsKt.listOf(new FixedIdItem()) : append ? CollectionsKt.plus((Collection) this.items, (Iterable) items) : (Intrinsics.areEqual(items, this.items) || append || !items.isEmpty()) ? items : CollectionsKt.listOf(new FixedIdItem());
        Collection destination = new ArrayList();
        for (Object element : updatedItems) {
            DiffItem it = (DiffItem) element;
            // Only PickerItem entries are compared by id, so other types, including the
            // placeholder, always stay. A null selectedId drops any PickerItem whose id is null.
            if (!(it instanceof PickerItem) || !Intrinsics.areEqual(((PickerItem) it).getId(), this.selectedId)) {
                destination.add(element);
            }
        }
        List updatedItems2 = (List) destination;
        // The filtered list is what gets stored, so a later append extends a list that is already
        // filtered.
        UiModel<List<DiffItem>> uiModel = UiModel.factory.success(updatedItems2);
        this.items = updatedItems2;
        return uiModel;
    }

    /**
     * Static accessor pair for lastEvent.
     */
    public static final PickerFetchUiEvent access$getLastEvent$p(DiffItemsPresenter presenter) {
        return presenter.lastEvent;
    }

    public static final void access$setLastEvent$p(DiffItemsPresenter presenter, PickerFetchUiEvent event) {
        presenter.lastEvent = event;
    }

    private final Flowable<UiModel<List<DiffItem>>> toItemResults(Flowable<PickerFetchUiEvent> events) {
        // compose applies itemsTransformer's switchMap pipeline to the whole event stream.
        Flowable<UiModel<List<DiffItem>>> results = events.compose(itemsTransformer());
        Intrinsics.checkNotNullExpressionValue(results, "events.compose(itemsTransformer)");
        return results;
    }

    /**
     * Each UiModel reaches handleResult$lambda$1 on the main thread, where transformEvents'
     * observeOn delivers it.
     */
    private final Consumer<UiModel<List<DiffItem>>> resultConsumer() {
        final DiffItemsPresenter diffItemsPresenter = this;
        return new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object obj) {
                DiffItemsPresenter.handleResult$lambda$1(diffItemsPresenter, (UiModel) obj);
            }
        };
    }

    private final FlowableTransformer<PickerFetchUiEvent, UiModel<List<DiffItem>>> itemsTransformer() {
        final DiffItemsPresenter diffItemsPresenter = this;
        return new FlowableTransformer() {
            @Override // io.reactivex.FlowableTransformer
            public final Publisher apply(Flowable flowable) {
                Publisher transformEvents;
                transformEvents = DiffItemsPresenter.transformEvents(diffItemsPresenter, flowable);
                return transformEvents;
            }
        };
    }

    static final class EventToItemsMapper extends Lambda<Publisher<? extends UiModel<? extends List<? extends DiffItem>>>> implements Function1<PickerFetchUiEvent, Publisher<? extends UiModel<? extends List<? extends DiffItem>>>> {
        final DiffItemsPresenter presenter;

        EventToItemsMapper(DiffItemsPresenter diffItemsPresenter) {
            super(1);
            this.presenter = diffItemsPresenter;
        }

        /**
         * Builds the result stream for one event: a loading model first, then each built list
         * merged by applyItems, and an error model if the stream fails.
         */
        @Override
        public final Publisher<? extends UiModel<List<DiffItem>>> invoke(PickerFetchUiEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            String query = event.getQuery();
            PickerFetchUiEvent lastEvent = this.presenter.lastEvent;
            // New when the query text differs from the last event's or when no event came before.
            // E.g. "a" then "a" again is not new, so the items are appended; "a" then "ab" is new,
            // so the items replace the list.
            boolean newQuery = !Intrinsics.areEqual(query, lastEvent != null ? lastEvent.getQuery() : null) || this.presenter.lastEvent == null;
            DiffItemsPresenter diffItemsPresenter = this.presenter;
            // buildItems receives a copy of the event carrying the computed newQuery flag.
            PickerFetchUiEvent defaults = PickerFetchUiEvent.copyWithDefaults$default(event, null, newQuery, 1, null);
            DiffItemsPresenter presenter = this.presenter;
            // lastEvent is updated before this event's stream runs, so the next event is compared
            // with this one even if this one's results never arrive.
            presenter.lastEvent = event;
            // debounce, timed on the io scheduler, emits a list only after 100 ms with no newer
            // list. E.g. lists at 0 ms and 50 ms yield only the second, at 150 ms; a pending list
            // is emitted at once if the source completes.
            Flowable flowable = diffItemsPresenter.buildItems(defaults).debounce(100L, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Function1 diffMapper = new DiffMapper(presenter, newQuery);
            Flowable map = flowable.map(new io.reactivex.functions.Function() {
                @Override // io.reactivex.functions.Function
                public final Object apply(Object obj) {
                    UiModel invoke$lambda$1$lambda$0;
                    invoke$lambda$1$lambda$0 = DiffItemsPresenter.EventToItemsMapper.invoke$lambda$1$lambda$0(diffMapper, obj);
                    return invoke$lambda$1$lambda$0;
                }
            }).startWith(UiModel.factory.loading());
            Function1 errorMapper = ErrorResultMapper.INSTANCE;
            // onErrorReturn turns a failure into one error model and ends only this event's
            // stream. Without it, the error would pass through switchMap and end the whole event
            // subscription.
            Flowable withErrorResult = map.onErrorReturn(new io.reactivex.functions.Function() {
                @Override // io.reactivex.functions.Function
                public final Object apply(Object obj) {
                    UiModel invoke$lambda$2;
                    invoke$lambda$2 = DiffItemsPresenter.EventToItemsMapper.invoke$lambda$2(errorMapper, obj);
                    return invoke$lambda$2;
                }
            });
            return withErrorResult;
        }

        private static final UiModel invoke$lambda$1$lambda$0(Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            return (UiModel) $tmp0.invoke(p0);
        }

        static final class DiffMapper extends Lambda<UiModel<? extends List<? extends DiffItem>>> implements Function1<List<? extends DiffItem>, UiModel<? extends List<? extends DiffItem>>> {
            final DiffItemsPresenter presenter;
            final boolean newQuery;

            DiffMapper(DiffItemsPresenter diffItemsPresenter, boolean newQuery) {
                super(1);
                this.presenter = diffItemsPresenter;
                this.newQuery = newQuery;
            }

            @Override
            public final UiModel<List<DiffItem>> invoke(List<? extends DiffItem> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // newQuery false means append, so more results for the same query extend the
                // current list.
                return this.presenter.applyItems(it, !this.newQuery);
            }
        }

        static final class ErrorResultMapper extends Lambda<UiModel<? extends List<? extends DiffItem>>> implements Function1<Throwable, UiModel<? extends List<? extends DiffItem>>> {
            public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

            ErrorResultMapper() {
                super(1);
            }

            @Override
            public final UiModel<List<DiffItem>> invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return UiModel.factory.error(it);
            }
        }

        private static final UiModel invoke$lambda$2(Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            return (UiModel) $tmp0.invoke(p0);
        }
    }
}
