/*
 * Drives the directory screen. attachScreen attaches a DirectoryScreen and shows the current
 * items, while the shared DirectoryContract, RefreshPresenter and ConnectionRequestPresenter
 * implementations run the event streams and call back here for data. Sync and pending-refresh
 * requests go to SyncManager. loadUsers reads the full directory and passes it through
 * DirectorySorter, which inserts alphanumeric labels via DirectoryLabeler. The presenter holds the
 * state those implementations share: two composite sets, two single disposables, the users relay,
 * the initial sync state and the current item list. detachView disposes the sync subscription and
 * clears both sets; the next attachScreen loads the directory again.
 */
package app.directory;

import app.directory.actions.SyncEvent;
import app.directory.actions.UsersEvent;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BasePresenter;

import app.connectionrequest.ConnectionRequestPresenter;

import app.sync.SyncManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;

import com.jakewharton.rxrelay2.PublishRelay;

import app.ui.state.UiModel;

import directory.sync.DirectoryContract;
import directory.sync.DirectoryLabeler;
import directory.sync.DirectoryScreen;

public final class DirectoryPresenter extends BasePresenter<DirectoryScreen>
        implements DirectoryLabeler,
        DirectoryContract<DirectoryScreen>,
        ConnectionRequestPresenter<DirectoryScreen>,
        RefreshPresenter<DirectoryScreen, String> {

    /**
     * getSyncDisposable returns this set and getUsersDisposable returns secondaryDisposables.
     * detachView calls clear() on both.
     */
    private CompositeDisposable disposables;
    private CompositeDisposable secondaryDisposables;
    /**
     * Read and written only through getDisposable2 and setDisposable2; detachView leaves it as it
     * is.
     */
    private Disposable subscriptionDisposable;
    /**
     * Held through getDisposable and setDisposable; detachView disposes it when it is set.
     */
    private Disposable syncDisposable;
    /**
     * Created empty in the constructor and replaceable through setUsersRelay.
     */
    private PublishRelay<UsersEvent> syncSubject;
    /**
     * Starts as NotStarted and changes only through setSyncState.
     */
    private InitialSyncState syncState;

    /**
     * Starts as an empty list, and setItems rejects null, so getItems never returns null.
     */
    private List<? extends DirectoryItem> items;

    /**
     * Placeholder row returned by getEmptyItem, carrying the empty-directory title, subtitle and
     * icon.
     */
    private DirectoryItem emptyItem;
    private final SyncManager dataManager;
    private final Lazy<String> lazyUserId;

    /**
     * A null SyncManager is rejected up front, because every data request in this presenter goes
     * through it.
     */
    public DirectoryPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");

        this.dataManager = dataManager;
        disposables = new CompositeDisposable();
        secondaryDisposables = new CompositeDisposable();
        syncState = InitialSyncState.NotStarted;
        syncSubject = PublishRelay.create();

        // Lazy, so the current user id is read on first access and not in the constructor.
        lazyUserId = LazyKt.lazy(new OrgNameProvider());

        // 1 is the default-argument mask of the Kotlin constructor
        emptyItem =
            new DirectoryItem.EmptyItem(121241L, R.string.directory_empty_title, Integer.valueOf(R.string.directory_empty_subtitle), R.drawable.ic_no_phone);
        // setItems later replaces this reference rather than filling this list.
        items = new ArrayList();
    }

    /**
     * Bridges RxJava's map to the Kotlin Function1 sorter and casts its result to List.
     */
    private static final List loadUsers$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (List) $tmp0.invoke(o);
    }

    @Override public SyncManager getDataManager() {
        return dataManager;
    }

    /**
     * Attaches through BasePresenter first, so the view is set before loadDirectory shows the
     * current items.
     */
    public void attachScreen(DirectoryScreen baseView) {
        Intrinsics.checkNotNullParameter(baseView, "baseView");
        super.attachView(baseView);
        loadDirectory();
    }

    /**
     * Disposes the single sync subscription, then clears both composite sets and detaches last.
     * clear, unlike dispose, leaves the sets usable for a later attachScreen.
     */
    @Override public void detachView() {
        Disposable disposable = getDisposable();
        if (disposable != null) disposable.dispose();
        secondaryDisposables.clear();
        disposables.clear();
        super.detachView();
    }

    @Override public Disposable getDisposable() {
        return syncDisposable;
    }

    @Override public void setDisposable(Disposable disposable) {
        syncDisposable = disposable;
    }

    @Override public Disposable getDisposable2() {
        return subscriptionDisposable;
    }

    @Override public void setDisposable2(Disposable disposable) {
        subscriptionDisposable = disposable;
    }

    @Override public CompositeDisposable getSyncDisposable() {
        return disposables;
    }

    @Override public CompositeDisposable getUsersDisposable() {
        return secondaryDisposables;
    }

    /**
     * Unchecked cast from the wildcard list, so callers should treat the result as read-only.
     */
    @Override public List<DirectoryItem> getItems() {
        return (List<DirectoryItem>) items;
    }

    @Override public void setItems(List<? extends DirectoryItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        items = list;
    }

    /**
     * Taken from DirectoryContract's shared viewConsumer on each call.
     */
    @Override public Consumer<UiModel<List<DirectoryItem>>> getItemsConsumer() {
        return DirectoryContract.DefaultImpls.viewConsumer(this);
    }

    @Override public UiModel<List<DirectoryItem>> prepareItems(
            UiModel<? extends List<? extends DirectoryItem>> uiModel) {
        return DirectoryContract.DefaultImpls.prepareItems(this, uiModel);
    }

    @Override public DirectoryItem getEmptyItem() {
        return emptyItem;
    }

    @Override public InitialSyncState getSyncState() {
        return syncState;
    }

    @Override public void setSyncState(InitialSyncState initialSyncState) {
        Intrinsics.checkNotNullParameter(initialSyncState, "<set-?>");
        syncState = initialSyncState;
    }

    @Override public PublishRelay<UsersEvent> getUsersRelay() {
        return syncSubject;
    }

    @Override public void setUsersRelay(PublishRelay<UsersEvent> relay) {
        syncSubject = relay;
    }

    public void loadDirectory() {
        DirectoryContract.DefaultImpls.showCurrentItems(this);
    }

    @Override public void bindEvents(Flowable<RefreshEvent<String>> flowable) {
        RefreshPresenter.DefaultImpls.bindEvents(this, flowable);
    }

    @Override public void bindUsersEvents(Flowable<UsersEvent> flowable) {
        DirectoryContract.DefaultImpls.bindUsersEvents(this, flowable);
    }

    @Override public void bindSyncEvents(Flowable<SyncEvent> flowable) {
        DirectoryContract.DefaultImpls.bindSyncEvents(this, flowable);
    }

    @Override public DisposableObserver<DirectoryItem.ContactItem> createConnectionObserver() {
        return ConnectionRequestPresenter.DefaultImpls.createObserver(this);
    }

    @Override public void sendConnectionRequest(String userId) {
        ConnectionRequestPresenter.DefaultImpls.sendRequest(this, userId);
    }

    /**
     * Delegates to DirectoryLabeler, which inserts alphanumeric label items into the list.
     */
    public List<DirectoryItem> sortAlphaNumeric(List<? extends DirectoryItem> list) {
        return DirectoryLabeler.LabelerDefaults.insertAlphaNumericLabels(this, list);
    }

    /**
     * Only the null check uses the event; any SyncEvent triggers the same full directory sync.
     */
    @Override public Flowable<SyncResponse> requestSync(SyncEvent syncEvent) {
        Intrinsics.checkNotNullParameter(syncEvent, "event");
        return getDataManager().syncDirectory();
    }

    /**
     * Each list emitted by listAllDirectory is mapped through DirectorySorter, so subscribers
     * receive the labelled list rather than the raw one.
     */
    @Override public Flowable<List<DirectoryItem>> loadUsers(UsersEvent usersEvent) {
        Intrinsics.checkNotNullParameter(usersEvent, "event");
        Flowable flowable = getDataManager().listAllDirectory();
        final Function1 directorySorter = new DirectorySorter();
        Flowable mapped = flowable.map(o -> loadUsers$lambda$0(directorySorter, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "override fun fetchServic\u2026ddAlphaNumericItems(it) }");
        return mapped;
    }

    /**
     * The String payload is only null-checked; every refresh event syncs pending data.
     */
    @Override public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> refreshEvent) {
        Intrinsics.checkNotNullParameter(refreshEvent, "event");
        return getDataManager().syncPending();
    }


    /**
     * An inner class, so it can reach the enclosing presenter's getDataManager when lazyUserId is
     * first read.
     */
    private final class OrgNameProvider extends Lambda<String> implements Function0<String> {

        private OrgNameProvider() {
            super(0);
        }

        @Override public final String invoke() {
            return getDataManager().getCurrentUserId();
        }
    }

    /**
     * Function1 wrapper around sortAlphaNumeric, used by loadUsers; it is inner so it can call the
     * enclosing presenter.
     */
    private final class DirectorySorter extends Lambda<List<? extends DirectoryItem>>
            implements Function1<List<? extends DirectoryItem>, List<? extends DirectoryItem>> {
        DirectorySorter() {
            super(1);
        }

        @Override public final List<DirectoryItem> invoke(
                List<? extends DirectoryItem> list) {
            Intrinsics.checkNotNullParameter(list, "it");
            return sortAlphaNumeric(list);
        }
    }
}
