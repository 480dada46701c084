/*
 * Sends one bulk add-members request for a group and reports the outcome to the attached
 * AddMemberView. addMembers wraps the ids in a BulkUsersResource, calls SyncManager.addBulkUsers
 * and observes on the Android main thread, so the view callbacks run on the UI thread. Only the
 * latest request is kept in the CompositeDisposable, and detachView clears it before detaching.
 */
package app.addmember;

import com.welleno.android.core.data.model.remote.user.BulkUsersResource;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import logging.Logger;

import java.util.List;

public final class AddMemberPresenter extends BasePresenter<AddMemberView> {

    private final SyncManager dataManager;
    private final CompositeDisposable disposables;

    public AddMemberPresenter(SyncManager dataManager) {
        super();
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // Clearing before super.detachView disposes the running request, so it can no longer
        // deliver results after the view is gone.
        disposables.clear();
        super.detachView();
    }

    public final void addMembers(String groupId, List<String> userIds) {
        // When isReady is false the call is dropped, and the view gets neither a success nor an
        // error callback.
        if (!isReady()) {
            return;
        }

        BulkUsersResource resource = new BulkUsersResource(userIds);
        // Disposes any earlier request first, so a repeated tap replaces the pending call instead
        // of running two side by side.
        disposables.clear();

        DisposableObserver<Object> addMemberObservable =
            dataManager.addBulkUsers(groupId, resource)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object any) {
                        // getView can be null after detach; the null checks keep a late result
                        // from reaching a gone fragment.
                        AddMemberView view = AddMemberPresenter.this.getView();
                        if (view != null) {
                            view.onMembersAdded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddMemberView view = AddMemberPresenter.this.getView();
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only logs, because navigation already happened in onNext.
                        Logger.INSTANCE.info("Successfully added members to conversation");
                    }
                });

        disposables.add(addMemberObservable);
    }

}
