/*
 * Marks a folder read through the sync manager and reports the outcome to the attached view.
 * markFolderRead starts the request, delivers results on the main thread and keeps the
 * subscription in a composite that detachView clears. The two handler classes look up the view
 * only when a result arrives, so a result that comes while no view is attached is only logged.
 */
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

import kotlin.jvm.internal.Intrinsics;

import app.sync.SyncManager;

public final class FolderReadPresenter extends BasePresenter<FolderReadView> implements FolderPresenter<FolderReadView> {

    private final SyncManager dataManager;

    private CompositeDisposable disposables;

    public FolderReadPresenter(SyncManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;

        this.disposables = new CompositeDisposable();
    }

    /**
     * Hands the incoming mark-read request stream to the shared folder presenter helper.
     */
    public void bindLifecycle(Flowable<MarkFolderReadRequest> folderMarkReadRequests) {
        FolderPresenter.FolderPresenterHelper.bindEvents(this, folderMarkReadRequests);
    }

    @Override
    public void detachView() {
        // Clearing disposes every pending mark-read request before the view goes away, and leaves
        // the composite usable for the next attach.
        getDisposables().clear();
        super.detachView();
    }

    public final void markFolderRead(FolderItem folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        // Nothing happens unless the base presenter reports it is ready: no request is sent and no
        // handler runs.
        if (!isReady()) {
            return;
        }
        Observable<ApiResource<Object>> observable = getDataManager().markReadMandatoryRead(folder.getId())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "dataManager.markReadMand…dSchedulers.mainThread())");
        // Arguments are the error, completion and next handlers; completion does nothing, so the
        // view only hears about an emitted result or a failure.
        getDisposables().add(SubscribersKt.subscribeBy(observable, new MarkReadErrorHandler(folder, this), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new MarkReadSuccessHandler(folder, this)));
    }


    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }
}
