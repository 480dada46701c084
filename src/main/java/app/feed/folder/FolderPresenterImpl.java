/*
 * Concrete folder presenter that keeps the data manager and one CompositeDisposable, and passes
 * bindEvents on to the shared helper.
 */
package app.feed.folder;

import app.sync.SyncManager;

import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class FolderPresenterImpl extends BasePresenter<FolderView> implements FolderPresenter<FolderView> {
    private final SyncManager dataManager;
    private CompositeDisposable disposables;

    public FolderPresenterImpl(SyncManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public void detachView() {
        // clear, unlike dispose, leaves the set usable, so this ends every folder subscription
        // before super.detachView while a later bindEvents can still add to it.
        getDisposables().clear();
        super.detachView();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public void bindEvents(Flowable<MarkFolderReadRequest> events) {
        FolderPresenter.FolderPresenterHelper.bindEvents(this, events);
    }
}
