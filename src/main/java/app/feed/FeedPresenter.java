/*
 * Drives a feed screen through two reactive pipelines. startSync gates sync events and runs each
 * one through SyncEventMapper, which moves initialSyncState from NotStarted to InProgress;
 * SyncCompleteMapper later moves it to Complete and pushes a Fetch into syncEvents. loadFeed
 * merges the view's Fetch events with that relay and switches each one to buildFeedState, which
 * combines folders and surveys into a FeedState whose placeholders depend on initialSyncState.
 * Results reach the view on the main thread. detachView disposes both pipelines and resets the
 * sync state, so startSync and loadFeed must be called again after reattaching.
 */
package app.feed;

import app.feed.FeedEvent;
import app.feed.FeedItem;
import app.feed.FeedState;
import refresh.RefreshEvent;
import refresh.RefreshPresenter;
import com.jakewharton.rxrelay2.PublishRelay;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import app.util.FlowableGate;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.rxkotlin.Flowables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

public final class FeedPresenter extends BasePresenter<FeedView>
        implements RefreshPresenter<FeedView, FeedEvent.Sync> {
    /**
     * Source of every sync and observe stream used here; the mapper classes reach it through
     * getDataManager.
     */
    private final SyncManager dataManager;

    /**
     * Subscription of the current sync pipeline; it is disposed before startSync resubscribes and
     * again in detachView.
     */
    private Disposable syncDisposable;

    /**
     * Subscription of the current feed pipeline; loadFeed replaces it the same way and detachView
     * disposes it.
     */
    private Disposable feedDisposable;

    /**
     * Passed to the gate on the feed pipeline; notifyRefreshDone pushes false into it.
     */
    private PublishProcessor<Boolean> loadingProcessor;

    /**
     * Passed to the gate on the sync pipeline; SyncEventMapper pushes false before each sync, and
     * feedResultConsumer pushes true after each result.
     */
    private PublishProcessor<Boolean> syncingProcessor;

    /**
     * Carries the Fetch events raised by SyncCompleteMapper into the merged stream that loadFeed
     * subscribes to.
     */
    private PublishRelay<FeedEvent.Fetch> syncEvents;

    /**
     * Makes notifyRefreshDone emit false only once per pending refresh; the flag is cleared after
     * that emission.
     */
    private boolean hasPendingRefresh;

    /**
     * Moves from NotStarted to InProgress when a sync starts or is forced, and to Complete when
     * that sync first yields a result. It is reset to NotStarted on detach, and buildFeedState
     * reads it to choose placeholders.
     */
    private InitialSyncState initialSyncState;

    /**
     * Backs getDisposable and setDisposable; detachView disposes it.
     */
    private Disposable viewDisposable;

    public FeedPresenter(final SyncManager dataManager) {
        super();
        this.dataManager = dataManager;
        PublishProcessor<Boolean> loading = PublishProcessor.create();
        this.loadingProcessor = loading;
        PublishProcessor<Boolean> syncing = PublishProcessor.create();
        this.syncingProcessor = syncing;
        PublishRelay<FeedEvent.Fetch> relay = PublishRelay.create();
        this.syncEvents = relay;
        // Starting at NotStarted makes the first sync event mark the sync as InProgress.
        this.initialSyncState = InitialSyncState.NotStarted;
    }

    @Override
    public void setDisposable(final Disposable disposable) {
        this.viewDisposable = disposable;
    }

    @Override
    public void bindEvents(final Flowable<RefreshEvent<FeedEvent.Sync>> events) {
        // Delegates to the RefreshPresenter default implementation.
        RefreshPresenter.DefaultImpls.bindEvents(this, events);
    }

    @Override
    public void detachView() {
        // Disposing both pipelines stops their callbacks from reaching a detached view. Resetting
        // to NotStarted makes the next sync count as a first sync again.
        Disposable disposable = this.syncDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable feedDisposable = this.feedDisposable;
        if (feedDisposable != null) {
            feedDisposable.dispose();
        }
        Disposable disposable3 = getDisposable();
        if (disposable3 != null) {
            disposable3.dispose();
        }
        this.initialSyncState = InitialSyncState.NotStarted;
        super.detachView();
    }

    @Override
    public Disposable getDisposable() {
        return this.viewDisposable;
    }

    @Override
    public Flowable<SyncResponse> loadForEvent(final RefreshEvent<FeedEvent.Sync> event) {
        final Flowables flowables = Flowables.INSTANCE;
        // Emits the latest syncMessages value whenever either source emits, once both have
        // emitted. SyncResponseZipper drops the badge value, so a badge sync only triggers a
        // re-emission.
        Flowable combined = Flowable.combineLatest(getDataManager().syncMessages(), getDataManager().syncFeedBadges(), new SyncResponseZipper());
        return (Flowable<SyncResponse>) combined;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    public final void loadFeed(final Flowable<FeedEvent.Fetch> events) {
        // Returns without doing anything until isReady() is true, and leaves any earlier
        // subscription running.
        if (!isReady()) {
            return;
        }
        final Disposable disposable = this.feedDisposable;
        // Disposing first keeps a second call from leaving two feed subscriptions running.
        if (disposable != null) {
            disposable.dispose();
        }
        // Fetch requests from the view plus the ones raised when the initial sync completes
        final Flowable<FeedEvent.Fetch> merged = events.mergeWith(this.syncEvents.toFlowable(BackpressureStrategy.BUFFER));
        // BUFFER holds relay events that arrive before downstream requests them. The fetch
        // transform runs before the gate bound to loadingProcessor, so results are gated here, and
        // feedConsumer receives what passes.
        this.feedDisposable = composeFetchFeed(merged).compose(FlowableGate.gateWithDefaults(FlowableGate.INSTANCE, loadingProcessor, true, 0, 4, null)).subscribe(feedConsumer());
    }

    public final void startSync(final Flowable<FeedEvent.Sync> events) {
        // Uses the same readiness check and the same dispose-before-resubscribe order as loadFeed.
        if (!isReady()) {
            return;
        }
        final Disposable disposable = this.syncDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // Here the raw sync events pass the gate before the transform, whereas loadFeed gates the
        // transformed results.
        final Flowable<FeedEvent.Sync> gated = events.compose(FlowableGate.gateWithDefaults(FlowableGate.INSTANCE, syncingProcessor, true, 0, 4, null));
        this.syncDisposable = applySyncTransform(gated).subscribe(feedResultConsumer());
    }

    private final Flowable<UiModel<Object>> applySyncTransform(final Flowable<FeedEvent.Sync> events) {
        final Flowable<UiModel<Object>> composed = events.compose(syncEventsTransformer());
        return composed;
    }

    private final List<FeedItem> withLoadingPlaceholder(final List<? extends FeedItem> items) {
        // Example: with no folders or surveys while the sync is InProgress, the result is a single
        // SpacerItem. Any non-empty list is returned unchanged.
        return (items.isEmpty() && this.initialSyncState == InitialSyncState.InProgress) ? CollectionsKt.plus((Collection<FeedItem>) items, (FeedItem) FeedItem.SpacerItem.INSTANCE) : (List<FeedItem>) items;
    }

    private final List<FeedItem> withEmptyPlaceholder(final List<? extends FeedItem> items) {
        // An empty list while the sync is Complete becomes a one-item list holding TasksDoneItem;
        // otherwise the input is returned as it is.
        return (items.isEmpty() && this.initialSyncState == InitialSyncState.Complete) ? CollectionsKt.listOf((FeedItem) FeedItem.TasksDoneItem.INSTANCE) : (List<FeedItem>) items;
    }

    private final Flowable<FeedState> buildFeedState() {
        final Flowables flowables = Flowables.INSTANCE;
        // combineLatest waits until both observe streams have emitted once, then rebuilds the
        // whole list on every change to either one.
        final Flowable combined = Flowable.combineLatest(getDataManager().observeFolders(), getDataManager().observeSurveys(), new BiFunction<Object, Object, FeedState>() {
            @Override
                public final FeedState apply(final Object t1, final Object t2) {
                    final List surveys = (List) t2;
                    final List folders = (List) t1;
                    final List<FeedItem> items = (List<FeedItem>)new ArrayList();
                    // Example: 5 folders and 2 surveys give MandatoryReadsHeaderItem(true),
                    // NeedHelpItem, three FolderRowItems, SurveysItem, SurveyListItem and
                    // AnonymousFeedbackItem. That is eight items, with a count of 7.
                    if (!folders.isEmpty()) {
                        items.add(new FeedItem.MandatoryReadsHeaderItem(folders.size() > 3));
                        // NeedHelpItem appears only when there are more folders than the three
                        // that are listed.
                        if (folders.size() > 3) {
                            items.add((FeedItem)FeedItem.NeedHelpItem.INSTANCE);
                        }
                        // Only the first three folders are listed
                        final Iterable firstFolders = CollectionsKt.take((Iterable)folders, 3);
                        final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstFolders, 10));
                        final Iterator<Object> iterator = firstFolders.iterator();
                        while (iterator.hasNext()) {
                            collection.add(items.add(new FeedItem.FolderRowItem(FolderItem.Companion.from((Folder)iterator.next()))));
                        }
                    }
                    if (!surveys.isEmpty()) {
                        items.add((FeedItem)FeedItem.SurveysItem.INSTANCE);
                        items.add(new FeedItem.SurveyListItem(surveys));
                        items.add((FeedItem)FeedItem.AnonymousFeedbackItem.INSTANCE);
                    }
                    // With no folders and no surveys, TasksDoneItem is shown once the initial sync
                    // has completed.
                    if (items.isEmpty() && FeedPresenter.this.initialSyncState == InitialSyncState.Complete) {
                        items.add((FeedItem)FeedItem.TasksDoneItem.INSTANCE);
                    }
                    // The loading placeholder is applied first. The count is the full total of
                    // folders and surveys, not the number of rows shown. initialSyncState is read
                    // only when the list is built, so a change in sync state shows up only after a
                    // new build, such as the one the Fetch from SyncCompleteMapper starts.
                    return new FeedState(access$withEmptyPlaceholder(FeedPresenter.this, access$withLoadingPlaceholder(FeedPresenter.this, items)), folders.size() + surveys.size());
                }
            });
        // Subscribing on the io scheduler keeps the observe streams and the list building off the
        // caller's thread; the fetch transformer moves the results to the main thread.
        final Flowable<FeedState> subscribed = combined.subscribeOn(Schedulers.io());
        return subscribed;
    }

    private final Flowable<UiModel<FeedState>> composeFetchFeed(final Flowable<FeedEvent.Fetch> events) {
        final Flowable<UiModel<FeedState>> composed = events.compose(fetchFeedEventsTransformer());
        return composed;
    }

    private final Consumer<UiModel<FeedState>> feedConsumer() {
        return uiModel -> feedConsumer$lambda$7(this, uiModel);
    }

    private final Consumer<UiModel<Object>> feedResultConsumer() {
        return uiModel -> feedResultConsumer$lambda$10(this, uiModel);
    }

    private final void notifyRefreshDone() {
        if (this.hasPendingRefresh) {
            this.loadingProcessor.onNext(false);
            this.hasPendingRefresh = false;
        }
    }

    private final FlowableTransformer<FeedEvent.Fetch, UiModel<FeedState>> fetchFeedEventsTransformer() {
        return events -> fetchFeedEventsTransformer$lambda$4(this, events);
    }

    private final FlowableTransformer<FeedEvent.Sync, UiModel<Object>> syncEventsTransformer() {
        return events -> syncEventsTransformer$lambda$8(this, events);
    }

    /**
     * Each Fetch starts its own buildFeedState stream through switchMap. The earlier stream is
     * disposed, and states are delivered on the main thread.
     */
    private static final Publisher fetchFeedEventsTransformer$lambda$4(final FeedPresenter feedPresenter, final Flowable events) {
        final Function1 mapper = (Function1)new FeedFetchMapper(feedPresenter);
        return events.switchMap(o -> fetchFeedEventsTransformer$lambda$4$lambda$3(mapper, o)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher fetchFeedEventsTransformer$lambda$4$lambda$3(final Function1 mapper, final Object o) {
        return (Publisher) mapper.invoke(o);
    }

    private static final Publisher syncEventsTransformer$lambda$8(final FeedPresenter feedPresenter, final Flowable events) {
        final Function1 mapper = (Function1)new SyncEventMapper(feedPresenter);
        // flatMap lets overlapping syncs all run to the end, unlike the switchMap used for
        // fetches; results are moved to the main thread.
        return events.flatMap(o -> syncEventsTransformer$lambda$8$lambda$7(mapper, o)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher syncEventsTransformer$lambda$8$lambda$7(final Function1 mapper, final Object o) {
        return (Publisher) mapper.invoke(o);
    }

    private static final void feedResultConsumer$lambda$10(final FeedPresenter feedPresenter, final UiModel uiModel) {
        // Pushes true on every result, whether empty or an error, before showing any error.
        feedPresenter.syncingProcessor.onNext(true);
        final Throwable error = uiModel.getError();
        if (error != null) {
            final FeedView feedView = feedPresenter.getView();
            if (feedView != null) {
                feedView.showError(error);
            }
        }
    }

    private static final void feedConsumer$lambda$7(final FeedPresenter feedPresenter, final UiModel uiModel) {
        // An error takes priority. A model that has neither an error nor items is ignored.
        if (uiModel.getError() != null) {
            final FeedView feedView = feedPresenter.getView();
            if (feedView != null) {
                final Throwable error = uiModel.getError();
                feedView.showError(error);
            }
        }
        else if (uiModel.getItems() != null) {
            final FeedView view = feedPresenter.getView();
            if (view != null) {
                final FeedState feedState = (FeedState)uiModel.getItems();
                view.showFeedState(feedState);
            }
            // Runs only after a successful state, so a pending refresh ends once new data reaches
            // the view.
            feedPresenter.notifyRefreshDone();
        }
    }

    /**
     * Static accessors through which the mapper classes in this package read and set this
     * presenter's private state.
     */
    public static final InitialSyncState access$getInitialSyncState(final FeedPresenter presenter) {
        return presenter.initialSyncState;
    }

    public static final PublishProcessor access$getSyncingProcessor(final FeedPresenter presenter) {
        return presenter.syncingProcessor;
    }

    public static final PublishRelay access$getSyncEvents(final FeedPresenter presenter) {
        return presenter.syncEvents;
    }

    public static final Flowable access$buildFeedState(final FeedPresenter presenter) {
        return presenter.buildFeedState();
    }

    public static final List access$withEmptyPlaceholder(final FeedPresenter presenter, final List list) {
        return presenter.withEmptyPlaceholder(list);
    }

    public static final List access$withLoadingPlaceholder(final FeedPresenter presenter, final List list) {
        return presenter.withLoadingPlaceholder(list);
    }

    public static final void access$setInitialSyncState$p(final FeedPresenter presenter, final InitialSyncState state) {
        presenter.initialSyncState = state;
    }
}
