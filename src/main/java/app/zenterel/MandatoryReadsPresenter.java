/*
 * Drives the mandatory-reads hub screen through two RxJava pipelines that share this presenter's
 * state. The sync pipeline turns each HubEvent into a sync. On the first response after the
 * initial sync starts, it pushes RELOAD into eventSubject. The folder pipeline merges that relay
 * with the caller's events and reloads the folder list for each event. Both pipelines deliver
 * UiModel values on the Android main thread, and their consumers pass them to the attached
 * HubView. syncState decides whether an empty list shows a loading or an empty placeholder, and
 * detachView tears everything down.
 */
package app.zenterel;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.base.BasePresenter;

import kotlin.collections.CollectionsKt;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.sync.SyncManager;
import app.ui.state.UiModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;
import timber.log.Timber;

public final class MandatoryReadsPresenter extends BasePresenter<HubView> implements RefreshPresenter<HubView, String> {
    private final SyncManager dataManager;
    /**
     * Holds both pipeline subscriptions so detachView can end them together; clear leaves the
     * container reusable for a later attach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Moves from NotStarted to InProgress to Complete through the sync mappers, and back to
     * NotStarted on detach.
     */
    private InitialSyncState syncState = InitialSyncState.NotStarted;
    /**
     * Bridge from the sync pipeline into the folder pipeline; a RELOAD accepted here triggers
     * another folder load.
     */
    private PublishRelay<HubEvent> eventSubject = PublishRelay.create();
    /**
     * Stored and returned through setDisposable and getDisposable; detachView disposes it if it is
     * set.
     */
    private Disposable disposable;

    public MandatoryReadsPresenter(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        this.disposables.clear();
        Disposable current = getDisposable();
        if (current != null) {
            current.dispose();
        }
        // Resetting here makes the next attach and sync start the initial-sync flow again, so an
        // empty list shows loading until that sync answers.
        this.syncState = InitialSyncState.NotStarted;
        super.detachView();
    }

    @Override
    public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> event) {
        // A refresh syncs the mandatory reads again.
        return getDataManager().syncMandatoryReads();
    }

    /**
     * Does nothing unless isReady() returns true; each call adds another subscription, so calling
     * it twice loads twice per event.
     */
    public final void subscribeFolders(Flowable<HubEvent> events) {
        if (isReady()) {
            CompositeDisposable compositeDisposable = this.disposables;
            // Merging the relay lets the reload pushed by SyncResultMapper reach this pipeline;
            // BUFFER queues relay events while downstream has not requested more.
            Flowable<HubEvent> flowable = events.mergeWith(this.eventSubject.toFlowable(BackpressureStrategy.BUFFER));
            compositeDisposable.add(foldersPipeline(flowable).subscribe(foldersConsumer()));
        }
    }

    /**
     * Sync events come only from the caller here, not from the relay, so a reload never starts
     * another sync.
     */
    public final void syncFolders(Flowable<HubEvent> events) {
        if (isReady()) {
            this.disposables.add(syncPipeline(events).subscribe(syncConsumer()));
        }
    }

    // Accessors used by the folder and sync mappers
    public static final InitialSyncState getSyncState(MandatoryReadsPresenter presenter) {
        return presenter.syncState;
    }

    public static final PublishRelay<HubEvent> getEventSubject(MandatoryReadsPresenter presenter) {
        return presenter.eventSubject;
    }

    public static final void setSyncState(MandatoryReadsPresenter presenter, InitialSyncState syncState) {
        presenter.syncState = syncState;
    }

    public static final UiModel toHubItems(MandatoryReadsPresenter presenter, List list) {
        return presenter.buildHubItems(list);
    }

    /**
     * flatMap starts a new load per event and merges their outputs, so a later event does not
     * cancel an earlier load; observeOn moves delivery to the main thread before the consumer
     * touches the view.
     */
    private static final Publisher applyFoldersLoad(MandatoryReadsPresenter presenter, Flowable it) {
        Function1 foldersLoader = new FoldersLoader(presenter);
        return it.flatMap(p0 -> invokeFoldersMapper(foldersLoader, p0)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher invokeFoldersMapper(Function1 function, Object p0) {
        return (Publisher) function.invoke(p0);
    }

    private static final Publisher applySyncLoad(MandatoryReadsPresenter presenter, Flowable it) {
        Function1 syncTransformer = new SyncTransformer(presenter);
        return it.flatMap(p0 -> invokeSyncMapper(syncTransformer, p0)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher invokeSyncMapper(Function1 function, Object p0) {
        return (Publisher) function.invoke(p0);
    }

    /**
     * Success with a non-null list shows the folders, and a failure with an error goes to
     * showFoldersError; a failure with no error, or no attached view, is dropped.
     */
    private static final void onFoldersLoaded(MandatoryReadsPresenter presenter, UiModel<List<HubItem>> items) {
        if (items.getSuccess()) {
            List<HubItem> foldersToShow = items.getItems();
            if (foldersToShow != null) {
                HubView hubView = presenter.getView();
                if (hubView != null) {
                    hubView.showFolders(foldersToShow);
                }
            }
        } else if (items.getError() != null) {
            HubView hubView = presenter.getView();
            if (hubView != null) {
                hubView.showFoldersError(items.getError());
            }
        }
    }

    /**
     * Sync success is only logged, since the folder list refreshes through the RELOAD event rather
     * than from this result; failures are logged and shown with showError.
     */
    private static final void onSyncResult(MandatoryReadsPresenter presenter, UiModel<Object> result) {
        if (result.getSuccess()) {
            Timber.i("Sync folders success");
        } else if (result.getError() != null) {
            Timber.e(result.getError(), "Sync folders failed");
            HubView hubView = presenter.getView();
            if (hubView != null) {
                hubView.showError(result.getError());
            }
        }
    }

    private final FlowableTransformer<HubEvent, UiModel<List<HubItem>>> foldersTransformer() {
        return flowable -> applyFoldersLoad(this, flowable);
    }

    private final FlowableTransformer<HubEvent, UiModel<Object>> syncTransformer() {
        return flowable -> applySyncLoad(this, flowable);
    }

    private final Consumer<UiModel<List<HubItem>>> foldersConsumer() {
        return items -> onFoldersLoaded(this, items);
    }

    private final Flowable<UiModel<List<HubItem>>> foldersPipeline(Flowable<HubEvent> events) {
        Flowable flowable = events.compose(foldersTransformer());
        return flowable;
    }

    private final Consumer<UiModel<Object>> syncConsumer() {
        return result -> onSyncResult(this, result);
    }

    private final Flowable<UiModel<Object>> syncPipeline(Flowable<HubEvent> events) {
        Flowable flowable = events.compose(syncTransformer());
        return flowable;
    }

    /**
     * Converts folders into hub rows. An empty list gives a single placeholder row: empty once
     * syncState is Complete, loading otherwise, so the screen waits while the first sync may still
     * bring data.
     */
    private final UiModel<List<HubItem>> buildHubItems(List<Folder> documentItems) {
        UiModel placeholder;
        if (documentItems.isEmpty()) {
            if (this.syncState == InitialSyncState.Complete) {
                Timber.d("Showing Empty");
                placeholder = UiModel.Companion.success(CollectionsKt.listOf(HubItem.Companion.empty()));
            } else {
                Timber.d("Showing Loading");
                placeholder = UiModel.Companion.success(CollectionsKt.listOf(HubItem.Companion.loading()));
            }
            return placeholder;
        }
        List<HubItem> items = new ArrayList<>();
        boolean displayedOutstandingHeader = false;
        boolean displayedNoActionHeader = false;
        // The banner always heads a non-empty list.
        items.add(new HubItem.MandatoryReadsBanner());
        Collection<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documentItems, 10));
        // A header goes before the first outstanding and the first completed folder
        for (Folder listItem : documentItems) {
            // Each header is added at most once, so grouping follows input order: the folders
            // outstanding, outstanding, done give banner, Outstanding, two folders, No action
            // required, one folder.
            if (!displayedOutstandingHeader && listItem.isOutstanding()) {
                items.add(HubItem.Companion.mandatoryReadHeader(R.string.outstanding));
                displayedOutstandingHeader = true;
            }
            if (!displayedNoActionHeader && !listItem.isOutstanding()) {
                items.add(HubItem.Companion.mandatoryReadHeader(R.string.no_action_required));
                displayedNoActionHeader = true;
            }
            // Each folder becomes one row, placed after any header added for it.
            results.add(items.add(new HubItem.Folder(FolderItem.Companion.from(listItem))));
        }
        return UiModel.Companion.success(items);
    }

    @Override // refresh.RefreshPresenter
    public void bindEvents(Flowable<RefreshEvent<String>> flowable) {
        RefreshPresenter.RefreshHelper.bindRefreshEvents(this, flowable);
    }

    @Override // refresh.RefreshPresenter
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override // refresh.RefreshPresenter
    public Disposable getDisposable() {
        return this.disposable;
    }

    @Override // refresh.RefreshPresenter
    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }
}
