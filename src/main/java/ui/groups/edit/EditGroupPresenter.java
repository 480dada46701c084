/*
 * Mediates between EditGroupView and SyncManager. loadGroup subscribes to the group's item stream
 * and passes each emission to showGroup. updateGroup sends the edits and calls onGroupUpdated for
 * each Group it gets back. Both deliver results on the main thread and look up the view again at
 * delivery time, dropping results if it has gone. All subscriptions share one CompositeDisposable
 * that detachView clears.
 */
package ui.groups.edit;

import com.welleno.android.core.data.model.remote.group.GroupUpdateResource;
import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import app.group.Group;
import timber.log.Timber;

public final class EditGroupPresenter extends BasePresenter<EditGroupView> {

    /**
     * Cleared rather than disposed, so the presenter can subscribe again after a later attachView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final SyncManager dataManager;

    public EditGroupPresenter(SyncManager dataManager) {
        super();
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        // Clearing first stops the group stream and any in-flight update, so nothing is delivered
        // to a view that is detaching.
        disposables.clear();
        super.detachView();
    }

    public final void loadGroup(String groupId) {
        EditGroupView view = (EditGroupView) getView();

        // With no view attached, nothing happens, not even an error report.
        if (view != null) {
            // Both null and "" are rejected here, so an empty id reaches the error branch.
            if (groupId != null && (groupId.length() != 0)) {
                // Every emission of the stream calls showGroup, which rewrites the fields, so text
                // typed before a later emission is replaced.
                disposables.add(dataManager.observeGroupItem(groupId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(group -> {
                            // The view is fetched again at emission time because it may have been
                            // detached since the subscription.
                            EditGroupView currentView = EditGroupPresenter.this.getView();

                            if (currentView != null) {
                                currentView.showGroup((GroupItem) group);
                            }
                        }, error -> {
                            EditGroupView currentView = EditGroupPresenter.this.getView();

                            if (currentView != null) {
                                currentView.showError((Throwable) error);
                            }
                        }));
            } else {
                // A bad id is reported through showError, which in the fragment shows the
                // update-error snackbar.
                getView().showError(new IllegalStateException("Group ID was null"));
            }
        }
    }

    public final void updateGroup(String groupId, GroupUpdateResource update) {
        // If isReady() is false, the update is null, or the id is null or empty, the request is
        // dropped without any callback to the view.
        if ((isReady() && update != null && groupId != null && groupId.length() > 0)) {
            disposables.add(
                dataManager.updateGroupDetails(groupId, update)
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribeWith(new DisposableObserver<Group>() {

                           @Override
                           public void onNext(Group group) {
                               Timber.i("Group updated to %s", group);
                               EditGroupView view = (EditGroupView) EditGroupPresenter.this.getView();

                               if (view != null) {
                                   // Called once per emitted Group; in the fragment this closes
                                   // the screen.
                                   view.onGroupUpdated();
                               }
                           }

                           @Override
                           public void onError(Throwable e) {
                               EditGroupView view = (EditGroupView) EditGroupPresenter.this.getView();

                               if (view != null) {
                                   ((EditGroupView) view).showError(e);
                               }
                           }

                           @Override
                           public void onComplete() {
                               // Completion is only logged; the view was already told in onNext.
                               Timber.i("Updated group", new Object[0]);
                           }
                       }));
        }
    }
}
