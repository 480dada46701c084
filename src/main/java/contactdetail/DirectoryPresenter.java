/*
 * Presenter that only loads a contact. bindEvents hands the event stream to the shared
 * ContactStreamPresenter pipeline, which keeps its subscription in this presenter's
 * CompositeDisposable.
 */
package contactdetail;

import kotlin.jvm.internal.Intrinsics;
import app.contact.ui.ContactUiEvent;
import app.sync.SyncManager;

import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

public final class DirectoryPresenter extends BasePresenter<DirectoryContactView> implements ContactStreamPresenter<DirectoryContactView> {
    private final SyncManager dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detachView() {
        // Clearing before super.detachView stops contact updates to the view, and the set stays
        // usable for a later bindEvents.
        getDisposables().clear();
        super.detachView();
    }

    public void bindEvents(Flowable<ContactUiEvent> flowable) {
        // Each call clears the set first, so a new event stream replaces the earlier one.
        ContactStreamPresenter.ContactEventsHelper.subscribeContacts(this, flowable);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public DirectoryPresenter(SyncManager syncManager) {
        Intrinsics.checkNotNullParameter(syncManager, "dataManager");
        this.dataManager = syncManager;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }
}
