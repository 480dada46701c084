/*
 * Presenter that asks SyncManager to remind an event's audience and passes the outcome to the
 * attached RemindFeedEventView. On success the view gets onRemindSent. On failure the error is
 * logged and the view gets showError. The subscription is not stored by the presenter, so each
 * call to sendReminder starts its own request.
 */
package dravadex;

import android.annotation.SuppressLint;

import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import app.sync.SyncManager;

import timber.log.Timber;

public final class RemindFeedEventPresenter extends BasePresenter<RemindFeedEventView> {

    /**
     * The single source of the remind request.
     */
    private final SyncManager dataManager;

    public RemindFeedEventPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * The lint check for unused results is suppressed because the Disposable returned by subscribe
     * is discarded.
     */
    @SuppressLint("CheckResult")
    public final void sendReminder(String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        // Does nothing unless isReady(). The request runs on the io scheduler and results arrive on
        // the main thread. The view may be gone by then, so both handlers check for null.
        if (isReady()) {
            dataManager.remindFeedEventAudience(eventId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successConsumer(), errorConsumer());
        }
    }

    private static final void handleSuccess(RemindFeedEventPresenter presenter, Object it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The view may have been detached by the time the result arrives; in that case the success
        // is dropped.
        RemindFeedEventView view = (RemindFeedEventView) presenter.getView();
        if (view != null) {
            view.onRemindSent();
        }
    }

    private static final void handleError(RemindFeedEventPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The error is logged before the view check, so it is recorded even when no view is
        // attached.
        Timber.Forest.d(it);
        RemindFeedEventView view = (RemindFeedEventView) presenter.getView();
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            view.showError(it);
        }
    }

    /**
     * Captures this presenter so that handleSuccess can read its current view when the result
     * arrives.
     */
    private final Consumer<Object> successConsumer() {
        RemindFeedEventPresenter remindFeedEventPresenter = this;
        return (result) -> RemindFeedEventPresenter.handleSuccess(remindFeedEventPresenter, result);
    }

    private final Consumer<Throwable> errorConsumer() {
        RemindFeedEventPresenter remindFeedEventPresenter = this;
        return (error) -> RemindFeedEventPresenter.handleError(remindFeedEventPresenter, error);
    }
}
