package app.folder.markread;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.base.BasePresenter;

import app.feed.folder.FolderPresenter;
import app.feed.folder.MarkFolderReadRequest;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import app.collections.l_2;

import sync.DataManager;

/**
 * Marks a folder as read through DataManager and reports the outcome to the attached
 * FolderReadView.
 */
public final class FolderReadPresenter extends BasePresenter<FolderReadView> implements FolderPresenter<FolderReadView> {

    private final DataManager dataManager;

    private CompositeDisposable disposables;

    public FolderReadPresenter(DataManager dataManager) {
        super();
        l_2.f(dataManager, "dataManager");
        this.dataManager = dataManager;

        this.disposables = new CompositeDisposable();
    }

    public void bindLifecycle(Flowable<MarkFolderReadRequest> folderMarkReadRequests) {
        FolderPresenter.DefaultImpls.bindEvents(this, folderMarkReadRequests);
    }

    @Override
    public void detachView() {
        // clear rather than dispose keeps the composite usable if a view attaches again.
        getDisposables().clear();
        super.detachView();
    }

    public final void markFolderRead(FolderItem folder) {
        l_2.f(folder, "folder");
        // Does nothing unless isReady(): no request is sent and the view gets no callback.
        if (!isReady()) {
            return;
        }
        Observable<ApiResource<Object>> observable = getDataManager().markReadMandatory(folder.getId())
                .observeOn(AndroidSchedulers.mainThread());
        l_2.e(observable, "dataManager.markReadMand…dSchedulers.mainThread())");
        // Errors go to MarkReadErrorHandler and each emitted resource to MarkReadSuccessHandler;
        // completion uses the default handler.
        SubscribersKt.subscribeBy$default(observable,
                new MarkReadErrorHandler(folder, this), null,
                new MarkReadSuccessHandler(folder, this), 2, null);
    }


    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public DataManager getDataManager() {
        return this.dataManager;
    }
}
