/*
 * Presenter for the report-contact screen. It satisfies three contracts whose logic lives in their
 * helper and default implementations, which read and write the state held here. That state covers
 * the items, the sync state, the disposables and the users relay. The list comes from
 * SyncManager.getComplianceContacts. Sync requests produce an empty stream, so sync events trigger
 * no server response. Contact lookups and report submission are also delegated to the contract
 * helpers.
 */
package reportcontact;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.contact.ui.ContactUiEvent;

import contactdetail.ContactStreamPresenter;

import app.sync.SyncManager;

import directory.sync.DirectoryContract;

import app.directory.actions.UsersEvent;
import app.directory.actions.SyncEvent;

import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxrelay2.PublishRelay;

import app.ui.state.UiModel;

public final class ReportContactPresenter extends BasePresenter<ReportContactView> implements ReportUserPresenter<ReportContactView>, DirectoryContract<ReportContactView>, ContactStreamPresenter<ReportContactView> {
    private final SyncManager dataManager;
    /**
     * Stored and returned for the contracts through setDisposable and getDisposable; this class
     * does not dispose it itself.
     */
    private Disposable disposable;
    /**
     * Returned by getDisposables and cleared in detachView.
     */
    private final CompositeDisposable lifecycleDisposables = new CompositeDisposable();
    /**
     * The current list, replaced wholesale through setItems by the directory helpers.
     */
    private List<? extends DirectoryItem> items = new ArrayList<>();
    /**
     * Placeholder item handed to the helpers through getEmptyItem.
     */
    private DirectoryItem emptyItem = new DirectoryItem.EmptyItem(121241L, R.string.no_compliance_contacts, null, R.drawable.ic_business_unit);
    private CompositeDisposable syncDisposable = new CompositeDisposable();
    private CompositeDisposable usersDisposable = new CompositeDisposable();
    /**
     * Starts as NotStarted; only the helpers change it, through setSyncState.
     */
    private InitialSyncState syncState = InitialSyncState.NotStarted;
    private PublishRelay<UsersEvent> usersRelay = PublishRelay.create();

    public ReportContactPresenter(SyncManager syncManager) {
        Intrinsics.checkNotNullParameter(syncManager, "dataManager");
        this.dataManager = syncManager;
    }

    @Override
    public List<DirectoryItem> getItems() {
        // Unchecked cast from the wildcard list type; nothing is copied.
        return (List<DirectoryItem>) this.items;
    }

    @Override
    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void detachView() {
        getDisposables().clear();
        super.detachView();
    }

    @Override
    public DirectoryItem getEmptyItem() {
        return this.emptyItem;
    }

    @Override
    public CompositeDisposable getSyncDisposable() {
        return this.syncDisposable;
    }

    @Override
    public InitialSyncState getSyncState() {
        return this.syncState;
    }

    @Override
    public Consumer<UiModel<List<DirectoryItem>>> getItemsConsumer() {
        return DirectoryContract.Helpers.viewConsumer(this);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.lifecycleDisposables;
    }

    @Override
    public CompositeDisposable getUsersDisposable() {
        return this.usersDisposable;
    }

    @Override
    public PublishRelay<UsersEvent> getUsersRelay() {
        return this.usersRelay;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public Flowable<SyncResponse> requestSync(SyncEvent syncEvent) {
        Intrinsics.checkNotNullParameter(syncEvent, "event");
        return Flowable.empty();
    }

    @Override
    public void setItems(List<? extends DirectoryItem> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    @Override
    public void setSyncState(InitialSyncState initialSyncState) {
        Intrinsics.checkNotNullParameter(initialSyncState, "<set-?>");
        this.syncState = initialSyncState;
    }

    @Override
    public void setUsersRelay(PublishRelay<UsersEvent> relay) {
        this.usersRelay = relay;
    }

    @Override
    public void bindSyncEvents(Flowable<SyncEvent> flowable) {
        DirectoryContract.Helpers.bindSync(this, flowable);
    }

    @Override
    public void bindUsersEvents(Flowable<UsersEvent> flowable) {
        DirectoryContract.Helpers.bindUsers(this, flowable);
    }

    @Override
    public Disposable getDisposable() {
        return this.disposable;
    }

    @Override
    public Flowable<List<DirectoryItem>> loadUsers(UsersEvent usersEvent) {
        Intrinsics.checkNotNullParameter(usersEvent, "event");
        return getDataManager().getComplianceContacts();
    }

    @Override
    public UiModel<List<DirectoryItem>> prepareItems(UiModel<? extends List<? extends DirectoryItem>> uiModel) {
        return DirectoryContract.Helpers.prepareItems(this, uiModel);
    }

    /**
     * Streams contact events into the contact-stream helper, which reports back to the view.
     */
    public void requestContact(Flowable<ContactUiEvent> flowable) {
        ContactStreamPresenter.ContactEventsHelper.subscribeContacts(this, flowable);
    }

    /**
     * Passes the reported user, name, message and contact ids to the report default
     * implementation.
     */
    public void submitReport(String userId, String displayName, String reportText, List<String> list) {
        ReportUserPresenter.DefaultImpls.submitReport(this, userId, displayName, reportText, list);
    }
}
